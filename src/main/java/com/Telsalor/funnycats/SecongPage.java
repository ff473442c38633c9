/*
 * Shows a three-column grid of 90 image URLs through RecyclerViewAdapter, with a sticky Yandex
 * banner at the bottom, an AppRate rating prompt, and links to the developer's Play Store page and
 * to InfoPage. The banner is sized and loaded only after the first global layout, when the
 * container's width is known. A spacer view is set to the banner's height during onCreate to
 * reserve room for it. Interstitial state lives in static fields on MainActivity: showInterstitial
 * counts clicks there and shows the cached ad on even counts, then reloadInterstitialAds and
 * loadInterstitialAd fetch the next ad into that same field. onDestroy releases the banner and
 * clears the shared loader.
 */
package com.Telsalor.funnycats;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.funnycats.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

/**
 * Each instance keeps its own banner reference, while the interstitial ad, its loader and the
 * click counter are static fields on MainActivity that every screen using them reads and writes.
 */
public class SecongPage extends AppCompatActivity {
    private ActivitySecongPageBinding mBinding;
    /**
     * onCreate appends to this list without clearing it, so a fresh instance holds 90 entries
     * after onCreate, in the order they are shown in the grid.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    /**
     * Stays null until the global layout callback creates the banner, which is why onDestroy and
     * the banner's load callback check it first.
     */
    private BannerAdView mediation_banner_yandex = null;

    /**
     * AppCompatActivity would inflate this layout id by default, but onCreate then calls
     * setContentView with the binding root, which replaces it.
     */
    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        // Lets the content draw behind the system bars. The listener below then pads textMore1 by
        // the status bar height at the top and frame1 by the navigation bar height at the bottom.
        // Returning the insets unconsumed passes them on to child views.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0, bars.top, 0, 0);
            mBinding.frame1.setPadding(0, 0, 0, bars.bottom);
            return insets;
        });

        //Yandex
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run once; otherwise every later
                        // layout pass would create and load another banner.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Runs after layout so that getAdSize reads the container's measured width
                        // instead of falling back to the screen width.
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });

        // This runs before layout, so getAdSize usually takes its screen-width fallback here. The
        // spacer gets the banner's pixel height for that width, so it reserves the banner's space
        // before any ad has loaded.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(SecongPage.this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // monitor() records this launch for AppRate. The dialog is allowed from the third launch,
        // with no minimum install age. After the user picks "later", it can come back one day
        // later.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Only logs the code of the dialog button that AppRate reports; it takes
                        // no other action.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Checks the counters set up above on every onCreate and shows the dialog only when they
        // are met.
        AppRate.showRateDialogIfMeetsConditions(this);

       mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(android.content.Intent.ACTION_VIEW);
               i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
               // setPackage restricts the intent to the Play Store app. If that app is not
               // installed, startActivity throws ActivityNotFoundException, and nothing here
               // catches it.
               i.setPackage("com.android.vending");

               startActivity(i);
           }
       });


        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoPage on top of this screen with no extras; back returns here.
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });


        imgArrylist.add("https://media.example/funnycats/funnycats1.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats2.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats3.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats4.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats5.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats6.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats7.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats8.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats9.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats10.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats11.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats12.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats13.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats14.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats15.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats16.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats17.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats18.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats19.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats20.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats21.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats22.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats23.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats24.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats25.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats26.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats27.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats28.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats29.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats30.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats31.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats32.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats33.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats34.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats35.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats36.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats37.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats38.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats39.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats40.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats41.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats42.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats43.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats44.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats45.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats46.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats47.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats48.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats49.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats50.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats51.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats52.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats53.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats54.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats55.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats56.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats57.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats58.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats59.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats60.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats61.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats62.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats63.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats64.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats65.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats66.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats67.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats68.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats69.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats70.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats71.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats72.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats73.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats74.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats75.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats76.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats77.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats78.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats79.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats80.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats81.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats82.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats83.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats84.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats85.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats86.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats87.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats88.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats89.jpg");
        imgArrylist.add("https://media.example/funnycats/funnycats90.jpg");




        // Three columns, so the 90 URLs lay out as 30 rows.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this,3));

        // The adapter receives this same list instance, so changing imgArrylist later would need a
        // notify call on the adapter before the grid shows it.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(SecongPage.this,imgArrylist);
        mBinding.rcvMain.setAdapter(recyclerViewAdapter);

    }

    /**
     * Alternates on a counter shared through MainActivity. With the counter at 3, this call makes
     * it 4 and tries to show an ad; the next call makes it 5 and does nothing.
     */
    public void showInterstitial() {

        MainActivity.clickCounterAd = MainActivity.clickCounterAd + 1;

        // Show an interstitial on every second click
        if (MainActivity.clickCounterAd % 2 == 0) {

            // If no ad has loaded yet, this even click passes without an ad, but a fresh load
            // still starts below.
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(SecongPage.this);
                // An ad is shown once; the next even click waits for the reload below.
                MainActivity.mInterstitialAd = null;
            }

            // Runs on every even click, whether or not an ad was shown, and replaces the shared
            // loader each time.
            reloadInterstitialAds();
        }
    }

    //Yandex
    public void reloadInterstitialAds() {
        // Skips creating a loader bound to an activity that has already been torn down, for
        // example when a click arrives during teardown.
        if (!isDestroyed()) {
            // The shared loader is replaced on each reload, and it holds a reference to this
            // activity until onDestroy drops it.
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);
            // The listener stores a loaded ad in the static field that showInterstitial reads. On
            // a failure it only logs, so the field keeps its current value (null after a show).
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad was loaded successfully. Now you can show loaded ad
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // Ad failed to load with AdRequestError.
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });

            // Depends on the loader assigned just above; loadInterstitialAd returns silently if
            // the shared loader is null.
            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null if the activity closes before its first layout, because the
        // banner is created only in the layout callback.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // Drops the static reference to a loader built on this activity. Until
        // reloadInterstitialAds assigns a new one, loadInterstitialAd does nothing.
        MainActivity.mInterstitialAdLoader = null;
    }

    /**
     * Builds a request from the interstitial ad unit string resource. The result arrives
     * asynchronously through the listener set in reloadInterstitialAds, not as a return value.
     */
    public void loadInterstitialAd() {
        if (MainActivity.mInterstitialAdLoader != null) {
            // Create ad request configuration.
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            // Now load the ad by passing ad request configuration to loadAd() method.
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private BannerAdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        // Returns zero before the first layout pass, which is the case for the call made directly
        // in onCreate.
        int widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for stickySize. For example, 1080 px at density 2.75 gives 392.7,
        // which rounds to 393.
        int adWidth = Math.round(widthPixels / outMetrics.density);

        //Use dynamic size.

        return BannerAdSize.stickySize(this, adWidth);
    }

    private BannerAdView loadBannerAd(BannerAdSize bannerAdSize) {
        // Reuses the banner view already in the layout rather than creating one. This local
        // shadows the field, and the caller assigns the returned view to that field.
        BannerAdView mediation_banner_yandex = mBinding.adContainerView;
        mediation_banner_yandex.setAdSize(bannerAdSize);

        mediation_banner_yandex.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        mediation_banner_yandex.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Covers a load that completes after the activity has been destroyed, which is
                // possible because the request is asynchronous.
                if (isDestroyed() && SecongPage.this.mediation_banner_yandex != null)
                    // Call destroy() method to release allocated resources.
                    SecongPage.this.mediation_banner_yandex.destroy();
            }

            // A failed load is ignored, so the banner area stays empty and the spacer still
            // reserves its height.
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

        // A default request with no extra parameters; the ad unit and size were set on the view
        // above.
        AdRequest adRequest = new AdRequest.Builder().build();
        mediation_banner_yandex.loadAd(adRequest);
        return mediation_banner_yandex;
    }

}
