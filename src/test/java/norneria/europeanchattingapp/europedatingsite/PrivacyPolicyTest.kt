/*
 * Covers the policy screen's accept button. It stores "accepted" under "priv" in the myPref
 * preferences and opens the cards. It waits while an interstitial is showing, goes on if that ad
 * fails to show, and refuses while the banner is loading or the device is offline.
 */
package norneria.europeanchattingapp.europedatingsite

import android.content.Context
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PrivacyPolicyTest : AppTest() {

    /**
     * null means the policy was never accepted.
     */
    private fun priv() = app.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("priv", null)

    @Test
    fun acceptStoresThePolicyAndOpensTheCards() {
        val activity = start<PrivacyPolicy>()
        activity.click(R.id.accepted)
        assertEquals("accepted", priv())
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun acceptWaitsForALoadedInterstitialToBeDismissed() {
        MobileAds.fill = true
        val activity = start<PrivacyPolicy>()
        activity.click(R.id.accepted)
        assertNull(activity.started())
        dismissAd()
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun acceptGoesOnWhenTheLoadedInterstitialFailsToShow() {
        MobileAds.fill = true
        val activity = start<PrivacyPolicy>()
        expireAds()
        activity.click(R.id.accepted)
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun acceptRefusesWhileTheBannerLoadsAndWhenOffline() {
        val activity = start<PrivacyPolicy>()
        // bannerLoading is set by hand: 0 blocks accept with the wait toast, while 1 lets it reach
        // the network check.
        activity.bannerLoading = 0
        activity.click(R.id.accepted)
        assertEquals("Please wait while the app is processing!", toast())

        activity.bannerLoading = 1
        goOffline()
        activity.click(R.id.accepted)
        assertEquals(OFFLINE, toast())
        // Neither refusal stores the choice or starts a screen.
        assertNull(priv())
        assertNull(activity.started())
    }
}
