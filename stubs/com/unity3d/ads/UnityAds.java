// Stand-in for the Unity Ads SDK: no ad server is reached; a placement is ready once the SDK is
// initialized with a game id, and showing it logs it.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static String gameId;
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        // Unity waits for loaded content; here non-empty ids suffice.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "shows " + placementId + " of game " + gameId);
        // Both callbacks run at once, inside show, unlike Unity.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
