// Stand-in for the Facebook Audience Network SDK: showing an interstitial logs it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends AdBase<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Logs instead of opening a full-screen ad, and never calls onInterstitialDismissed.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        Log.i("InterstitialAd", "shows the interstitial of " + placementId);
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
