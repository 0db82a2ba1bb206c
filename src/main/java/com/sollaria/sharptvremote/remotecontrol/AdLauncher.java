/*
 * Shows Facebook Audience Network interstitial and banner ads around screen changes and records ad
 * outcomes in the "Ads" preferences. A screen first calls showInterstitialAd to load the
 * interstitial, then calls one of the start methods to navigate. The target intent is kept in
 * nextIntent and starts at once when ads are off after a click or the ad is not ready; otherwise
 * it starts after the shown ad is dismissed. AdClickState's static flags gate both ad kinds and
 * the start methods, so with the limit enabled one click stops ads for the whole process. Most
 * navigation paths leave a setup spinner that dismissSetupDialog closes.
 */
package com.sollaria.sharptvremote.remotecontrol;

import android.app.Activity;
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

public class AdLauncher extends Intent {
    /**
     * Target of the pending navigation; the start methods build it and the ad callbacks start it.
     * It stays null until a start method runs.
     */
    Intent nextIntent;
    private Context context;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * When true, a failed load starts nextIntent, unless the start call started it itself: that
     * clears it.
     */
    private Boolean launchOnAdError = false;
    /**
     * The setup dialog of the last start call, shown on this screen; dismissSetupDialog closes it.
     */
    private ProgressDialog setupDialog;

    public AdLauncher(Context context) {
        this.context = context;
    }

    public void showInterstitialAd() {
        // AdClickState fields are static, so once an ad was clicked under the click limit, no more
        // ads load in this process.
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        } else {
            // Each call makes a new InterstitialAd that replaces any earlier one. The ad unit id
            // comes from a string resource.
            interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_Interstitial_id));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(">>>>", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation waits for the dismissal so that the ad covers the current screen
                    // first. The spinner is then shown on this context.
                    context.startActivity(nextIntent);
                    setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
                    Log.d(">>>>", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load failure stores 1 under "nmmber" in "Ads". A click stores the same
                    // value when the "IrC" flag is true.
                    SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                    editor.putInt("nmmber", 1);
                    editor.apply();

                    // Navigation on failure happens only when the caller asked for launchOnAdError.
                    if (launchOnAdError) {
                        context.startActivity(nextIntent);
                        setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

                    }
                    Log.d(">>>>", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(">>>>", "Interstitial ad is loaded and ready to be displayed!" + ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdClickState.clicked =true;
                    // The stored value follows the boolean "nmmber" in the "IrC" preferences: true
                    // stores 1, and false or absent stores 3, both under "nmmber" in "Ads".
                    boolean irEmitterFound = context.getSharedPreferences("IrC", Activity.MODE_PRIVATE).getBoolean("nmmber", false);
                    if (irEmitterFound) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        int number = 1;
                        editor.putInt("nmmber", number);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> " + number);
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        int number = 3;
                        editor.putInt("nmmber", number);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> " + number);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(">>>>", "Interstitial ad impression logged!");
                }
            });
            // Loading is asynchronous, so isAdLoaded in the start methods stays false until
            // onAdLoaded has run.
            interstitialAd.loadAd();
        }
    }


    /**
     * Puts both extras on the next intent, then navigates one of three ways: at once when ads are
     * off after a click, through the loaded interstitial, or at once when no ad is ready. The
     * second test reads interstitialAd, so an earlier showInterstitialAd call must have set it
     * unless the first branch is taken.
     */
    public void startWithAdAndDevices(Class nextClass, Boolean launchOnAdError, String extra, String devices) {
        this.launchOnAdError = launchOnAdError;
        nextIntent = new Intent(context, nextClass);
        // Saving the string extras to the intent
        nextIntent.putExtra("STRING_I_NEED", extra);

        nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES", devices);

        if (AdClickState.clickLimitEnabled&&AdClickState.clicked) {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);


        } else if (interstitialAd.isAdLoaded()) {
            // Navigation moves to onInterstitialDismissed, and launchOnAdError keeps the caller's
            // value for onError.
            interstitialAd.show();

        } else {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);

            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);


        }


    }


    /**
     * Takes the same three paths as startWithAdAndDevices but sets only the "STRING_I_NEED" extra.
     * Its click-limit path starts the screen without a setup spinner.
     */
    void startWithAd(Class nextClass, Boolean launchOnAdError, String extra) {
        this.launchOnAdError = launchOnAdError;
        nextIntent = new Intent(context, nextClass);
        // Saving the string extra to the intent
        nextIntent.putExtra("STRING_I_NEED", extra);

        if (AdClickState.clickLimitEnabled&&AdClickState.clicked) {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);
        } else if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();


        } else {
            this.launchOnAdError = false;
            context.startActivity(nextIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);


        }


    }


    /**
     * Adds a 50 dp banner to the facebook_banner_container inside view and makes that container
     * visible before the load. view must contain that container.
     */
    public void showBannerAd(View view) {
        if (AdClickState.clickLimitEnabled&&AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        }else {

            bannerAd = new AdView(context, context.getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = view.findViewById(R.id.facebook_banner_container);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(bannerAd);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Same bookkeeping as an interstitial click, including its log text.
                    AdClickState.clicked=true;
                    boolean irEmitterFound = context.getSharedPreferences("IrC", Activity.MODE_PRIVATE).getBoolean("nmmber", false);
                    if (irEmitterFound) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        int number = 1;
                        editor.putInt("nmmber", number);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> " + number);
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                        int number = 3;
                        editor.putInt("nmmber",number);
                        editor.apply();
                        Log.d(">>>>", "Interstitial ad clicked! >>>> " + number);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            bannerAd.loadAd();
        }
    }

    /**
     * Call this from the screen's teardown. The click check only logs and does not stop the
     * destroy.
     */
    public void destroyBannerAd() {
        if (AdClickState.clickLimitEnabled&&AdClickState.clicked) {
            Log.v("Already Clicked", ">>>>>>>");
        }
        // bannerAd is null when showBannerAd skipped creating it; one created before a click goes
        // too.
        if (bannerAd != null)
            bannerAd.destroy();
    }

    /**
     * Closes the setup dialog that the last start call left on this screen. The screen calls it
     * when it comes back to the front and when it is destroyed.
     */
    public void dismissSetupDialog() {
        if (setupDialog != null)
            setupDialog.dismiss();
    }
}
