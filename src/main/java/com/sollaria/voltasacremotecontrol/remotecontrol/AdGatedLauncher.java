package com.sollaria.voltasacremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sollaria.hisensetvremotecontrol.remotecontrol.AdClickState;
import com.sollaria.voltasacremotecontrol.R;

/**
 * Shows a Facebook interstitial before starting the next screen. The Intent superclass state is
 * never used; launches go through nextIntent.
 */
public class AdGatedLauncher extends Intent {

    private Context context;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * When true, a failed load starts nextIntent, unless launchActivity started it itself: that
     * clears it.
     */
    private Boolean launchOnAdError = false;
    Intent nextIntent;
    /**
     * The setup dialog of the last launch, shown on this screen; dismissSetupDialog closes it.
     */
    private ProgressDialog setupDialog;

    public AdGatedLauncher(Context context) {
        this.context = context;
    }

    /**
     * Skipped when AdClickState.clickLimitEnabled and AdClickState.clicked are both true; clicked is
     * set by the click callbacks here. Otherwise this must run before launchActivity, which reads interstitialAd
     * without a null check.
     */
    public void showInterstitialAd() {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        } else {
            // Create the interstitial.
            interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_Interstitial_id));



            // Set the listeners.
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.d(">>>>", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    context.startActivity(nextIntent);
                    setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
                    Log.d(">>>>", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load failure stores 1 under "Ads"/"nmmber", the same value a click stores
                    // when "IrC" is true.
                    SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                    editor.putInt("nmmber", 1);
                    editor.apply();
                    // Ad error callback
                    if (launchOnAdError) {
                        context.startActivity(nextIntent);
                        setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
                    }
                    Log.d(">>>>", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(">>>>", "Interstitial ad is loaded and ready to be displayed!" + ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // clicked is static, so while clickLimitEnabled is true, every instance skips ads from then on.
                    AdClickState.clicked = true;
                    // Ad clicked callback

                    boolean irEmitterFound = context.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false);
                    // A missing "IrC" entry reads as false, so the click stores 3. Only a true
                    // entry stores 1.
                    if (irEmitterFound) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        editor.putInt("nmmber", 1);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 1");
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        editor.putInt("nmmber", 3);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 3");
                    }

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(">>>>", "Interstitial ad impression logged!");
                }
            });

            interstitialAd.loadAd();


        }
    }

    /**
     * Extras go under "STRING_I_NEED" and "STRING_I_NEED_FOR_DEVICES". Each call replaces
     * nextIntent, so a pending interstitial starts whichever intent was set last.
     */
    public void launchActivity(Class activity, Boolean launchOnAdError, String extraInfo, String devicesInfo) {
        this.launchOnAdError = launchOnAdError;
        nextIntent = new Intent(context, activity);
        nextIntent.putExtra("STRING_I_NEED", extraInfo);
        nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES", devicesInfo);


        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

        } else {
            // If the ad has not loaded yet, the user goes straight on instead of waiting for it.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                this.launchOnAdError = false;
                context.startActivity(nextIntent);
                setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
            }
        }
    }

    /**
     * Same as the four-argument form without the devices extra. When ads are skipped by the flags,
     * no progress dialog is shown here.
     */
    void launchActivity(Class activity, Boolean launchOnAdError, String extraInfo) {
        this.launchOnAdError = launchOnAdError;
        nextIntent = new Intent(context, activity);
        nextIntent.putExtra("STRING_I_NEED", extraInfo);
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);

        } else {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                this.launchOnAdError = false;
                context.startActivity(nextIntent);
                setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
            }
        }
    }

    /**
     * rootView must contain facebook_banner_container as a LinearLayout. The container is made
     * visible before the ad loads.
     */
    public void showBannerAd(View rootView) {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        } else {

            // Instantiate an AdView view
            bannerAd = new AdView(context, context.getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = rootView.findViewById(R.id.facebook_banner_container);
            adContainer.setVisibility(View.VISIBLE);

            // Add the ad view to your activity layout
            adContainer.addView(bannerAd);

            // Load errors are ignored, and the container stays visible even if no ad fills it.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Banner clicks update the same static flag and "Ads" value as interstitial
                    // clicks.
                    AdClickState.clicked = true;
                    // Ad clicked callback

                    boolean irEmitterFound = context.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false);
                    if (irEmitterFound) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        editor.putInt("nmmber", 1);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 1");
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        editor.putInt("nmmber", 3);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 3");
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Request an ad
            bannerAd.loadAd();
        }
    }

    public void destroyBannerAd() {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        }
        // bannerAd is null when showBannerAd skipped creation or was never called; one created
        // before a click goes too.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Closes the setup dialog that the last launch left on this screen. The screen calls it when
     * it comes back to the front and when it is destroyed.
     */
    public void dismissSetupDialog() {
        if (setupDialog != null) {
            setupDialog.dismiss();
        }
    }


}
