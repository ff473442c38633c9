// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: the members the app calls, and no ad service.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** An ad with nothing in it: showing it shows nothing. */
public class InterstitialAd {
    public void show(Activity activity) {
    }
}
