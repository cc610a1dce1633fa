// Stand-in for Facebook Audience Network (no ad server here): a filled native banner gives plain
// texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends LoadableAd<NativeAdListener> {
    public NativeBannerAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdSocialContext() {
        return "No ad network is reached";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        // Logs an impression at once, where Audience Network waits until the ad shows on screen.
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
    }
}
