// Plain stand-in for the ad service: no ad ever loads, so loadAd reports an error at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad available"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
