/*
 * Adds one banner to a screen's ad layout, replacing whatever the layout held, and starts loading
 * an ad into it. Its sticky size comes from the screen width in dp. A lifecycle observer destroys
 * the banner when the activity reaches ON_DESTROY. A null layout makes load return before anything
 * is created.
 */
package com.Telsalor.funnycats;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/** Puts a sticky banner, as wide as the screen, into a screen's ad layout until it is destroyed. */
final class AdBannerLoader {
    private AdBannerLoader() {
    }

    static void load(AppCompatActivity activity, LinearLayout layout) {
        if (layout == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BannerAdView banner = new BannerAdView(activity);
        // Width in dp is pixels over density, rounded: 1080 px at density 2.75 is 392.7, so the
        // banner asks for 393.
        banner.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        banner.setAdUnitId(activity.getString(R.string.Banner_Ad_Unit_ID));
        layout.removeAllViews();
        layout.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                banner.destroy();
            }
        });
    }
}
