/*
 * Robolectric tests of the wallpaper screens. The launcher hands off to SecongPage's grid, and
 * grid taps open WallpaerPagerActivity and count toward interstitials kept in MainActivity's
 * static fields. The tests also cover the store link on both screens, the privacy text, the rate
 * prompt and the space reserved for the sticky banner. openGrid idles the main looper so that work
 * posted during start-up has run before any assertion.
 */
package com.Telsalor.funnycats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.banner.BannerAdSize;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The launcher, the wallpaper grid, the pager, store links, privacy, rating and ads. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    /**
     * MainActivity's static ad fields outlive any one activity, so each test starts with a zero
     * counter and no loader or ad.
     */
    @Before
    public void resetSharedAdState() {
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAd = null;
        MainActivity.mInterstitialAdLoader = null;
    }

    private static SecongPage openGrid() {
        SecongPage grid = Robolectric.buildActivity(SecongPage.class).setup().get();
        // Runs whatever the grid posted to the main looper during start-up before the test looks
        // at it.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static void clickGridItem(SecongPage grid, int position) {
        RecyclerView rcv = grid.findViewById(R.id.rcvMain);
        // Scrolling only requests a layout. Measuring and laying out at 1080 by 1920 binds the
        // holder at that position, without which findViewHolderForAdapterPosition returns null.
        rcv.scrollToPosition(position);
        rcv.measure(0, 0);
        rcv.layout(0, 0, 1080, 1920);
        rcv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void launcherOpensTheGridOfNinetyPictures() throws Exception {
        // The launcher class is whichever activity the manifest names for the package's launch
        // intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Telsalor.funnycats");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // MainActivity starts SecongPage and finishes, and the grid is built from the intent it
        // started.
        Intent next = shadowOf(main).getNextStartedActivity();
        SecongPage grid = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        RecyclerView rcv = grid.findViewById(R.id.rcvMain);
        // Prints the route and item count to the test output.
        System.out.println("Launched " + launcher.getSimpleName() + ", landed on "
                + next.getComponent().getShortClassName() + " with " + rcv.getAdapter().getItemCount() + " grid items");

        assertEquals(MainActivity.class, launcher);
        assertTrue(main.isFinishing());
        assertEquals(90, rcv.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rcv.getLayoutManager()).getSpanCount());
    }

    @Test
    public void gridShowsPicturesAndKeepsClearOfBarsAndBanner() {
        SecongPage grid = openGrid();
        RecyclerView rcv = grid.findViewById(R.id.rcvMain);
        // Even before a load finishes, Glide has set the placeholder, so the cell has a drawable.
        assertNotNull(((ImageView) rcv.getChildAt(0)).getDrawable());

        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build();
        // Dispatches system-bar insets of 24 px at the top and 48 px at the bottom from frame1's
        // parent. The header text must take the top inset as padding and frame1 the bottom one.
        ViewCompat.dispatchApplyWindowInsets((View) grid.findViewById(R.id.frame1).getParent(), insets);
        assertEquals(24, grid.findViewById(R.id.textMore1).getPaddingTop());
        assertEquals(48, grid.findViewById(R.id.frame1).getPaddingBottom());

        // The height of a sticky size requested for width 0 serves as the banner height that the
        // spacer must reserve.
        int bannerHeight = BannerAdSize.stickySize(grid, 0).getHeightInPixels(grid);
        assertEquals(bannerHeight, grid.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
    }

    @Test
    public void tapOpensThePagerAndEverySecondTapShowsAnInterstitial() {
        SecongPage grid = openGrid();
        clickGridItem(grid, 7);
        Intent pager = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(7, pager.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, pager.getStringArrayListExtra("list"));
        // The first tap opens the pager without creating an interstitial loader.
        assertNull(MainActivity.mInterstitialAdLoader);

        clickGridItem(grid, 8);
        assertEquals(8, shadowOf(grid).getNextStartedActivity().getIntExtra("pos", -1));
        // The second tap brings the counter to 2 and creates both the loader and an ad, so every
        // second tap leads to an interstitial.
        assertEquals(2, MainActivity.clickCounterAd);
        assertNotNull(MainActivity.mInterstitialAdLoader);
        assertNotNull(MainActivity.mInterstitialAd);

        clickGridItem(grid, 9);
        assertNotNull(shadowOf(grid).getNextStartedActivity());
        // The third tap still opens the pager and only advances the counter to 3.
        assertEquals(3, MainActivity.clickCounterAd);
    }

    @Test
    public void pagerOpensAtPosSwipesAndGoesBack() {
        ArrayList<String> urls = openGrid().imgArrylist;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("pos", 41).putExtra("list", urls);
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(90, viewPager.getAdapter().getItemCount());
        assertEquals(41, viewPager.getCurrentItem());
        // Moving the current item as a swipe would must land the pager on 42.
        viewPager.setCurrentItem(42);
        assertEquals(42, viewPager.getCurrentItem());

        int bannerHeight = BannerAdSize.stickySize(pager, 0).getHeightInPixels(pager);
        // Both the banner's minimum height and the spacer below the pages must equal the banner
        // height.
        assertEquals(bannerHeight, pager.findViewById(R.id.adContainerView).getMinimumHeight());
        assertEquals(bannerHeight, pager.findViewById(R.id.spaceAdFullWallpaper).getLayoutParams().height);

        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void moreAppsOpensTheDeveloperStorePage() {
        SecongPage grid = openGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertStorePage(shadowOf(grid).getNextStartedActivity());

        // A pager opened without "pos" must still offer the store link.
        Intent intent = new Intent(grid, WallpaerPagerActivity.class).putExtra("list", grid.imgArrylist);
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        pager.findViewById(R.id.textButton2).performClick();
        assertStorePage(shadowOf(pager).getNextStartedActivity());
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is a VIEW intent aimed at the store app's package, with the developer
        // page as its data.
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
    }

    @Test
    public void privacyOpensThePolicyText() {
        SecongPage grid = openGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        InfoPage info = Robolectric.buildActivity(InfoPage.class, intent).setup().get();
        // InfoPage's content view is a ScrollView whose only child is the policy TextView.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void ratePromptAppearsFromTheThirdLaunch() {
        // Clears AppRate's stored launch count so the three openings count from zero.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
        openGrid();
        openGrid();
        // Two launches are not enough for the rate dialog, and the third must show it.
        assertNull(ShadowAlertDialog.getLatestDialog());
        openGrid();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridBannerLoadsThroughTheAdStandIn() {
        SecongPage grid = openGrid();
        int bannerHeight = BannerAdSize.stickySize(grid, 0).getHeightInPixels(grid);
        // A zero height would let the equality below pass without a banner.
        assertTrue(bannerHeight > 0);
        assertEquals(bannerHeight, grid.findViewById(R.id.adContainerView).getMinimumHeight());
    }
}
