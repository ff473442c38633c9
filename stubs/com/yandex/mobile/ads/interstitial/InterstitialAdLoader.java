// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: the members the app calls, and no ad service.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/** Hands its listener an (empty) ad on every load. */
public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        if (listener != null) {
            // Calls back at once, never failing.
            listener.onAdLoaded(new InterstitialAd());
        }
    }
}
