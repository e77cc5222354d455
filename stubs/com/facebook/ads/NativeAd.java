// Stand-in for the Facebook Audience Network SDK: a native ad with a body text.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Made from the placement id, not the ad's real body text.
     */
    public String getAdBodyText() {
        return "Body of " + placementId;
    }
}
