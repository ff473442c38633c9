// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: the members the app calls, and no ad service.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

/** A banner that loads nothing: on loadAd it only takes the height of its ad size, left empty. */
public class BannerAdView extends FrameLayout {
    private BannerAdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Listener dropped: no callback ever fires, unlike the SDK.
     */
    public void setBannerAdEventListener(BannerAdEventListener listener) {
    }

    public void loadAd(AdRequest request) {
        if (adSize != null) {
            setMinimumHeight(adSize.getHeightInPixels(getContext()));
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
