// Stand-in for Facebook Audience Network (no ad server here).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /** Off: every load reports onError with no ad served. Only a test's own call turns it on. */
    public static boolean fill = false;

    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here, where Audience Network's initialize starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
