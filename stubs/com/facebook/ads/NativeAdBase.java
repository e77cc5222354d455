// Stand-in for the Facebook Audience Network SDK: a native ad whose texts are made from
// its placement id; a tap on a registered view is reported as a click.
package com.facebook.ads;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends AdBase<NativeAdListener> {
    private final List<View> registered = new ArrayList<>();

    NativeAdBase(String placementId) {
        super(placementId);
    }

    /**
     * Texts are "<what> of <placementId>", so fan-banner's advertiser is "Advertiser of
     * fan-banner"; the SDK returns the ad's own texts.
     */
    private String text(String what) {
        return what + " of " + placementId;
    }

    public String getAdvertiserName() {
        return text("Advertiser");
    }

    public String getAdSocialContext() {
        return text("Social context");
    }

    public String getSponsoredTranslation() {
        return text("Sponsored");
    }

    public String getAdCallToAction() {
        return text("Open");
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            registered.add(view);
        }
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    /**
     * iconView is ignored, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registerViewForInteraction(adView, mediaView, clickableViews);
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
