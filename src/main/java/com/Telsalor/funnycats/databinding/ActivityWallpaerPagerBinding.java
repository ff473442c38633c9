/*
 * Binds the views of the activity_wallpaer_pager layout. The private constructor resolves every
 * field once by id from the inflated root, so later reads are plain field accesses. inflate() is
 * the only way to get a binding, and getRoot() gives back the view to set as the screen's content.
 * A field is null when its id is absent from the layout.
 */
package com.Telsalor.funnycats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.Telsalor.funnycats.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding of activity_wallpaer_pager.xml, as Android's build would generate it. */
public final class ActivityWallpaerPagerBinding {
    private final View rootView;
    public final BannerAdView adContainerView;
    public final FrameLayout frame2;
    public final TextView linerImageBack;
    public final Space spaceAdFullWallpaper;
    public final TextView textButton2;
    public final TextView textMore2;
    public final ViewPager2 viewPager;

    private ActivityWallpaerPagerBinding(View rootView) {
        this.rootView = rootView;
        adContainerView = rootView.findViewById(R.id.adContainerView);
        frame2 = rootView.findViewById(R.id.frame2);
        linerImageBack = rootView.findViewById(R.id.linerImageBack);
        spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        textButton2 = rootView.findViewById(R.id.textButton2);
        textMore2 = rootView.findViewById(R.id.textMore2);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    public static ActivityWallpaerPagerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must attach the root itself,
        // usually through setContentView.
        return new ActivityWallpaerPagerBinding(inflater.inflate(R.layout.activity_wallpaer_pager, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
