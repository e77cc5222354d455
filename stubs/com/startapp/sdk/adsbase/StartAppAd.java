// Stand-in for the StartApp SDK: showing an interstitial logs it.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
        // No splash is shown here.
    }

    public static boolean showAd(Context context) {
        if (TextUtils.isEmpty(StartAppSDK.appId)) {
            return false;
        }
        // Only logs; StartApp would display an ad.
        Log.i("StartAppAd", "shows the interstitial of " + StartAppSDK.appId);
        return true;
    }
}
