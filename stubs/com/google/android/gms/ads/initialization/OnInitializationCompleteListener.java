// Stand-in for Google Mobile Ads (no ad server here): told when initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Google's version takes an InitializationStatus argument.
     */
    void onInitializationComplete();
}
