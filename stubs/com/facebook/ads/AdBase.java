// Stand-in for the Facebook Audience Network SDK: an ad that loads, later, on the main
// Looper, when its placement id is not empty, and fails through onError when it is empty.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class AdBase<L extends AdListener> implements Ad {
    protected final String placementId;
    protected L listener;
    protected boolean loaded;

    AdBase(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * Unlike the SDK, nothing is fetched: a non-empty placementId loads and an empty one errors,
     * reported on the main Looper after loadAd returns.
     */
    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("empty placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public static class LoadAdConfig<L extends AdListener> {
        private L listener;

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
