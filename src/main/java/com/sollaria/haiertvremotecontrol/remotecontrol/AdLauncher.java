package com.sollaria.haiertvremotecontrol.remotecontrol;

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
 * Shows Facebook interstitials before navigating, and banners. When AdClickState.clickLimitEnabled
 * is set and an ad was clicked, each method skips the ads.
 */
public class AdLauncher extends Intent {

    private Context context;
    Intent targetIntent;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * When true, a failed interstitial load also starts targetIntent, unless the launch started it
     * itself: that clears it.
     */
    private Boolean forceLaunch = false;
    /**
     * The setup dialog of the last launch, shown on this screen; dismissSetupDialog closes it.
     */
    private ProgressDialog setupDialog;

    public AdLauncher(Context context) {

        this.context = context;
    }

    public void showInterstitial() {

        // In this case interstitialAd stays null. The launch methods test the same condition
        // before calling isAdLoaded.
        if(AdClickState.clickLimitEnabled && AdClickState.clicked)
        {
            Log.v("Already Clicked", ">>>>>>>");
        }
        else {
            // This must run before launchAfterAd or launchAfterAdWithDevices, which call
            // isAdLoaded on this field.
            interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_Interstitial_id));
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(">>>>", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation waits until the user closes the ad. targetIntent is already set
                    // because show() is only called from the launch methods.
                    context.startActivity(targetIntent);
                    setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
                    Log.d(">>>>", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load stores 1 under "nmmber" in the "Ads" preferences.
                    SharedPreferences.Editor adsUpdate = context.getSharedPreferences("Ads",Context.MODE_PRIVATE).edit();
                    adsUpdate.putInt("nmmber",1);
                    adsUpdate.apply();
                    // Only forced launches navigate from here. Without forceLaunch, navigation is
                    // left to the launch methods.
                    if (forceLaunch) {
                        context.startActivity(targetIntent);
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
                    // Interstitial ad was clicked.
                    AdClickState.clicked =true;
                    // A boolean "nmmber" is read from "IrC", but an int "nmmber" is written to
                    // "Ads": 1 if that flag is true, otherwise 3.
                    boolean irEmitterFound =  context.getSharedPreferences("IrC",Context.MODE_PRIVATE).getBoolean("nmmber",false);
                    if(irEmitterFound) {
                        SharedPreferences.Editor adsUpdate = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        adsUpdate.putInt("nmmber", 1);
                        adsUpdate.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 1");
                    } else {
                        SharedPreferences.Editor adsUpdate = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        adsUpdate.putInt("nmmber", 3);
                        adsUpdate.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 3");
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged
                    Log.d(">>>>", "Interstitial ad impression logged!");
                }
            });
            interstitialAd.loadAd();
        }
    }

    /**
     * Like launchAfterAd, but also passes a devices extra. It shows the progress dialog on the
     * post-click path too, which launchAfterAd does not.
     */
    public void launchAfterAdWithDevices(Class targetClass, Boolean forceLaunch, String extra, String devices) {
        this.forceLaunch = forceLaunch;
        targetIntent = new Intent(context, targetClass);
        targetIntent.putExtra("STRING_I_NEED", extra);
        targetIntent.putExtra("STRING_I_NEED_FOR_DEVICES", devices);
        // After a click with clickLimitEnabled set, no ad is shown and the screen opens directly.
        if(AdClickState.clickLimitEnabled && AdClickState.clicked)
        {
            this.forceLaunch = false;
            context.startActivity(targetIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

        }
        else if (interstitialAd.isAdLoaded()) {

            //   AD Show Start
            interstitialAd.show();

        } else {
            // If interstitial ad has not been loaded yet, just start the intended next Activity:
            this.forceLaunch = false;
            context.startActivity(targetIntent);

            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }
    }

    void launchAfterAd(Class targetClass, Boolean forceLaunch, String extra) {
        this.forceLaunch = forceLaunch;
        targetIntent = new Intent(context, targetClass);
        targetIntent.putExtra("STRING_I_NEED", extra);
        if(AdClickState.clickLimitEnabled && AdClickState.clicked)
        {

            // No progress dialog here, unlike the other launch paths.
            this.forceLaunch = false;
            context.startActivity(targetIntent);

        }
        else if (interstitialAd.isAdLoaded()) {
            //   AD Show Start

            interstitialAd.show();


        } else {
            // If interstitial ad has not been loaded yet, just start the intended next Activity:
            this.forceLaunch = false;
            context.startActivity(targetIntent);

            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }
    }

    /**
     * rootView must contain facebook_banner_container as a LinearLayout. It is made visible before the
     * ad loads.
     */
    public void showBanner(View rootView) {
        if(AdClickState.clickLimitEnabled && AdClickState.clicked)
        {
            Log.v("Already Clicked", ">>>>>>>");
        }
        else {
            // Instantiate an AdView view
            bannerAd = new AdView(context, context.getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = rootView.findViewById(R.id.facebook_banner_container);
            adContainer.setVisibility(View.VISIBLE);
            // Add the ad view to your activity layout
            adContainer.addView(bannerAd);
            // Set a listener to get notified on changes or when the user interact with the ad.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                    // Same click bookkeeping as the interstitial: 1 or 3 under "nmmber" in "Ads".
                    AdClickState.clicked =true;

                    boolean irEmitterFound =  context.getSharedPreferences("IrC",Context.MODE_PRIVATE).getBoolean("nmmber",false);
                    if(irEmitterFound) {
                        SharedPreferences.Editor adsUpdate = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        adsUpdate.putInt("nmmber", 1);
                        adsUpdate.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> 1");
                    } else {
                        SharedPreferences.Editor adsUpdate = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        adsUpdate.putInt("nmmber", 3);
                        adsUpdate.apply();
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

    public void destroyBanner(){
        if(AdClickState.clickLimitEnabled && AdClickState.clicked)
        {
            Log.v("Already Clicked", ">>>>>>>");
        }
        // Covers the case where showBanner never created a banner; one created before a click
        // goes too.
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
