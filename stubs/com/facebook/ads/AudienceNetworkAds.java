// Stand-in for the Facebook Audience Network SDK: no ad server is reached; ads load from their placement ids.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    /**
     * Only logs; the SDK starts its ad services here.
     */
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }
}
