// Stand-in for Google's Mobile Ads SDK (AdMob): no ad server is reached; ads load from their ids.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        // Only logs, unlike the SDK, which starts up.
        Log.d("MobileAds", "initialized for " + appId);
    }
}
