/*
 * Binds the views of the activity_secong_page layout. inflate() inflates the layout without a
 * parent and looks up each view once by id. Each view goes into a public final field named after
 * its id. getRoot() returns the inflated root, ready to be passed to setContentView. A field stays
 * null when the layout has no view with its id.
 */
package com.Telsalor.funnycats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.funnycats.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding of activity_secong_page.xml, as Android's build would generate it. */
public final class ActivitySecongPageBinding {
    private final View rootView;
    public final TextView PrivacyClick;
    public final Space SpaceAdsSecondPage;
    public final BannerAdView adContainerView;
    public final FrameLayout frame1;
    public final RecyclerView rcvMain;
    public final TextView textGoMarketSecondPage;
    public final TextView textMore1;

    private ActivitySecongPageBinding(View rootView) {
        this.rootView = rootView;
        PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        frame1 = rootView.findViewById(R.id.frame1);
        rcvMain = rootView.findViewById(R.id.rcvMain);
        textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        textMore1 = rootView.findViewById(R.id.textMore1);
    }

    public static ActivitySecongPageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params
        // until the root is attached somewhere.
        return new ActivitySecongPageBinding(inflater.inflate(R.layout.activity_secong_page, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
