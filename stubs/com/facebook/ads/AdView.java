// Plain stand-in for the ad service: an empty banner of the given height; no ad ever loads, so
// loadAd reports an error at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails synchronously, every time; the real AdView loads asynchronously and may call
     * onAdLoaded.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad available"));
        }
    }

    public void destroy() {
    }
}
