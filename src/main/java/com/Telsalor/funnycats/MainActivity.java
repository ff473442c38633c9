package com.Telsalor.funnycats;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Launcher: holds the interstitial state that SecongPage shares across its instances and opens
 * the wallpaper grid.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static so the tap count and the ad outlive any single SecongPage. Tests reset all three
     * before each case.
     */
    public static int clickCounterAd = 0;
    public static InterstitialAd mInterstitialAd = null;
    public static InterstitialAdLoader mInterstitialAdLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands off to the grid and finishes, so Back from the grid leaves the app.
        startActivity(new Intent(this, SecongPage.class));
        finish();
    }
}
