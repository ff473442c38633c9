// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: the members the app calls, and no ad service.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    private static final int STICKY_HEIGHT_DP = 50;

    private BannerAdSize() {
    }

    /**
     * Width ignored, unlike the SDK.
     */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }

    public int getHeightInPixels(Context context) {
        return Math.round(STICKY_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
