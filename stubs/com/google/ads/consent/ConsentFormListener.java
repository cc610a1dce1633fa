// Stand-in for Google's ad consent SDK (no consent server here).
package com.google.ads.consent;

/**
 * Lacks the onConsentFormOpened and onConsentFormClosed callbacks of Google's listener.
 */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
