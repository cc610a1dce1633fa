// Stand-in for Google Mobile Ads (no ad server here): the error an ad callback reports.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
