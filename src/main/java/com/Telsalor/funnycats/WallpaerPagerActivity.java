/*
 * Shows images from a list passed in by the launching intent in a ViewPager through PagerAdapter.
 * The "list" extra supplies the images, and the "pos" extra chooses which page opens first. A
 * sticky Yandex banner is sized and loaded after the first layout, once the container's width is
 * known, and a spacer is given the banner's height in advance; onDestroy releases the banner. One
 * control opens the developer's Play Store page and another acts as back.
 */
package com.Telsalor.funnycats;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.funnycats.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    private ActivityWallpaerPagerBinding mBinding;
    /**
     * Replaced in onCreate by the list from the intent, so the empty initial list is used only
     * until then.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    int pos;
    /**
     * Stays null until the global layout callback creates the banner; onDestroy checks for that.
     */
    private BannerAdView mediation_banner_yandex = null;
    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore2.setPadding(0, bars.top, 0, 0);
            mBinding.frame2.setPadding(0, 0, 0, bars.bottom);
            return insets;
        });

        //Yandex
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps this a single banner load instead of
                        // one per layout pass.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });

        // Computed before layout with the screen-width fallback, so the spacer reserves the
        // banner's height before any ad arrives.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(WallpaerPagerActivity.this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        // Defaults to 0, the first page, when the intent has no "pos" extra.
        pos = getIntent().getIntExtra("pos",0);

        // getStringArrayListExtra returns null when the "list" extra is absent, and that null is
        // what PagerAdapter receives.
        allImageList = getIntent().getStringArrayListExtra("list");

        PagerAdapter pagerAdapter = new PagerAdapter(WallpaerPagerActivity.this,allImageList);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, since the pager needs the page count to move to pos. The
        // pager clamps a pos past the end to the last page.
        mBinding.viewPager.setCurrentItem(pos);

        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                // Limits the intent to the Play Store app; without it installed, startActivity
                // throws ActivityNotFoundException, which is not caught here.
                i.setPackage("com.android.vending");
                startActivity(i);
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back action, which finishes this screen by default.
                onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null if the activity closes before its first layout, since the banner
        // is created only in the layout callback.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
    }

    //Yandex
    private BannerAdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        int widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        // Converts to dp for stickySize: 720 px at density 2.0 gives 360.
        int adWidth = Math.round(widthPixels / outMetrics.density);

        //Use dynamic size.

        return BannerAdSize.stickySize(this, adWidth);
    }

    private BannerAdView loadBannerAd(BannerAdSize bannerAdSize) {
        // Reuses the layout's own banner view. This local shadows the field, which the caller sets
        // from the return value.
        BannerAdView mediation_banner_yandex = mBinding.adContainerView;
        mediation_banner_yandex.setAdSize(bannerAdSize);

        mediation_banner_yandex.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        mediation_banner_yandex.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Releases a banner whose load completed after the activity was already destroyed.
                if (isDestroyed() && WallpaerPagerActivity.this.mediation_banner_yandex != null)
                    // Call destroy() method to release allocated resources.
                    WallpaerPagerActivity.this.mediation_banner_yandex.destroy();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mediation_banner_yandex.loadAd(adRequest);
        return mediation_banner_yandex;
    }
}
