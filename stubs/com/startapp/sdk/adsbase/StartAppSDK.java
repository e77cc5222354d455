// Stand-in for the StartApp SDK: no ad server is reached; ads show once it is initialized with an app id.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        // returnAds is ignored here.
        StartAppSDK.appId = appId;
    }
}
