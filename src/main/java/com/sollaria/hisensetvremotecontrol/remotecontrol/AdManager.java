/*
 * Builds a new interstitial on every showAd call and starts loading it, then shows it from the
 * load callback, so nothing appears until loading finishes. A click on the ad sets the shared
 * AdClickState flag, and that flag stops all later calls while the limit is on.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sollaria.voltasacremotecontrol.R;

/**
 * Loads an interstitial and shows it as soon as it has loaded, unless an ad was already clicked
 * under the click limit.
 */
public class AdManager {

    private Context context;
    InterstitialAd interstitialAd;

    public AdManager(Context context) {
        this.context = context;
    }

    public void showAd(Activity activity) {
        // The call returns only when both flags are true. With clickLimitEnabled false, clicks are
        // still recorded but never stop loading. On a skip, interstitialAd keeps its earlier
        // value, which is null if nothing was ever loaded; AdsTest relies on that.
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            return;
        }
        interstitialAd = new InterstitialAd(activity, context.getString(R.string.facebook_Interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, so there is no separate show call to make.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // The flag is process-wide, so every later showAd call returns early while the
                // limit is enabled.
                AdClickState.clicked = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
