// Stand-in for Google Mobile Ads (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Off: every load fails with no ad served. Only a test's own call turns it on. */
    public static boolean fill = false;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once with no status, where Google's listener gets an InitializationStatus.
        listener.onInitializationComplete();
    }
}
