/*
 * Wraps ads from the ads SDK around screen launches. loadInterstitial starts loading an
 * interstitial ahead of time; launchWithAd or launchWithAdExtras later builds the target intent
 * and either shows that ad or starts the target directly. When an ad is shown, the target starts
 * from the listener once the ad is dismissed, or on a load error if the launch asked for that, and
 * a "Setting Up" progress dialog opens that dismissSetupDialog closes. The static AdClickState
 * flags are shared by every instance: once an ad is clicked and the limit is enabled, no ad loads
 * or shows. Ad clicks and load errors also record a number under "nmmber" in the "Ads"
 * preferences.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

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
import com.sollaria.voltasacremotecontrol.R;

public class AdLauncher extends Intent {

    /**
     * Used to build intents, read strings and preferences, start activities and show dialogs, so
     * it must be a context that can host a ProgressDialog.
     */
    private Context context;
    private AdView bannerAd;
    /**
     * Created only by loadInterstitial. Each launch method reads it unless the click limit is hit,
     * so loadInterstitial must run before any launch.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set by each launch call and read later by onError, so it always reflects the most recent
     * launch. A launch that starts the target itself clears it, so a load that fails later does
     * not start the target again.
     */
    private Boolean startOnError = false;
    /**
     * Built by the latest launch call and started later from the interstitial's dismiss or error
     * callback, after that launch has returned.
     */
    Intent targetIntent;
    /**
     * The setup dialog of the last launch, shown on this screen; dismissSetupDialog closes it.
     */
    private ProgressDialog setupDialog;

    public AdLauncher(Context context) {
        this.context = context;
    }

    /**
     * Creates a new ad and listener on each call and starts an asynchronous load. When the click
     * limit has been hit, it only logs and interstitialAd keeps its previous value.
     */
    public void loadInterstitial() {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked){
            Log.v("Already Clicked", ">>>>>>>");
        }else {
            interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_Interstitial_id));
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(">>>>", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // After a shown ad, this is the normal path to the target; it uses the
                    // targetIntent of the launch that showed the ad.
                    context.startActivity(targetIntent);
                    setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
                    Log.d(">>>>", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Stores 1 under "nmmber" in "Ads" on every load failure, whether or not a
                    // launch is waiting.
                    SharedPreferences.Editor editor = context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
                    editor.putInt("nmmber", 1);
                    editor.apply();
                    if (startOnError) {
                        context.startActivity(targetIntent);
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
                    // Sets the shared static flag; with clickLimitEnabled on, every later load and
                    // launch skips ads, including those of other AdLauncher instances.
                    AdClickState.clicked = true;
                    // The number stored in "Ads" depends on the boolean "nmmber" in "IrC"
                    // preferences: 1 when it is true, 3 when it is false or absent.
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
                    Log.d(">>>>", "Interstitial ad impression logged!");
                }
            };

            // The listener is attached before loadAd so that it also receives the callbacks from
            // this load.
            interstitialAd.setAdListener(listener);

            interstitialAd.loadAd();
        }
    }

    /**
     * Stores both strings as extras under "STRING_I_NEED" and "STRING_I_NEED_FOR_DEVICES". If the
     * click limit is hit or no ad has loaded yet, it starts the target at once and shows the setup
     * dialog. Otherwise it shows the ad and leaves the start to the dismiss or error callback.
     */
    public void launchWithAdExtras(Class targetClass, Boolean startOnError, String extra, String devices) {
        this.startOnError = startOnError;
        targetIntent = new Intent(context, targetClass);

        targetIntent.putExtra("STRING_I_NEED", extra);
        targetIntent.putExtra("STRING_I_NEED_FOR_DEVICES", devices);
        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            this.startOnError = false;
            context.startActivity(targetIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }else {
            // isAdLoaded is false while a load is still running, so a slow ad is skipped rather
            // than waited for.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                this.startOnError = false;
                context.startActivity(targetIntent);
                setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
            }
        }
    }

    /**
     * Works like launchWithAdExtras but sets only the "STRING_I_NEED" extra. Its click-limit
     * branch starts the target without the setup dialog, while its not-loaded branch shows the
     * dialog.
     */
    void launchWithAd(Class targetClass, Boolean startOnError, String extra) {
        this.startOnError = startOnError;
        targetIntent = new Intent(context, targetClass);
        targetIntent.putExtra("STRING_I_NEED", extra);

        if (AdClickState.clickLimitEnabled && AdClickState.clicked) {
            this.startOnError = false;
            context.startActivity(targetIntent);
        }else {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                this.startOnError = false;
                context.startActivity(targetIntent);
                setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
            }
        }
    }

    /**
     * Makes the R.id.facebook_banner_container LinearLayout in rootView visible and adds a
     * 50-dp-high banner to it before loading, so the container is shown while the ad loads. Once
     * the click limit is hit, nothing is created and the container keeps its previous state.
     */
    public void loadBannerAd(View rootView) {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked){
            Log.v("Already Clicked", ">>>>>>>");
        }else {
            bannerAd = new AdView(context, context.getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = rootView.findViewById(R.id.facebook_banner_container);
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
                    // Does the same click bookkeeping as the interstitial listener, including its
                    // log text.
                    AdClickState.clicked = true;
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

            bannerAd.loadAd();
        }
    }

    /**
     * The click-limit check here only logs. It does not return, so the banner is destroyed either
     * way.
     */
    public void destroyBannerAd() {
        if (AdClickState.clickLimitEnabled && AdClickState.clicked){
            Log.v("Already Clicked", ">>>>>>>");
        }
        // Null when loadBannerAd never created a banner; one created before a click goes too.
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
