/*
 * Checks the start screen: its controls, banner and start dialog, and the consent form with the
 * status it stores. It also covers the terms and policy buttons and the search button's checks on
 * the checkbox, the banner state and the network. Interstitials either delay navigation until
 * dismissed or, when they fail to show, do not block it. startTicked ticks the policy box so that
 * search can pass that check.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SuperMainTest : AppTest() {

    private fun consent() = ConsentInformation.getInstance(app).consentStatus

    /**
     * Compares by reference with the activity's own startDialog, because the shown-dialog list
     * also holds the consent form and dialogs from earlier starts.
     */
    private fun startDialogShown(activity: SuperMain) =
        ShadowDialog.getShownDialogs().any { it === activity.startDialog && it.isShowing }

    private fun startTicked() = start<SuperMain>().also {
        it.findViewById<CheckBox>(R.id.privacy_policy_checkbox).isChecked = true
    }

    @Test
    fun startScreenShowsItsControlsAndTheStartDialogUntilThePolicyIsAccepted() {
        val activity = start<SuperMain>()
        for (id in listOf(R.id.privacy_policy_checkbox, R.id.terms_conditions_button, R.id.privacy_policy_button, R.id.searchBtn)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        // The banner is added in code, so the container's first child must be an AdView.
        assertTrue(activity.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is AdView)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sm_pb).visibility)
        assertTrue(startDialogShown(activity))

        // commit() writes synchronously, so the second SuperMain already reads the accepted flag
        // and shows no start dialog.
        app.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit().putString("priv", "accepted").commit()
        assertFalse(startDialogShown(start<SuperMain>()))
    }

    @Test
    fun consentFormShowsWhileUnknownAndKeepsTheChoice() {
        start<SuperMain>()
        // single() requires exactly one AlertDialog, the consent form; its negative button stores
        // NON_PERSONALIZED.
        val form = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertEquals(ConsentStatus.UNKNOWN, consent())
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent())
        assertFalse(form.isShowing)

        // reset clears the recorded dialogs so the next check sees only this start's; with a
        // status already stored, no form appears.
        ShadowDialog.reset()
        start<SuperMain>()
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    @Test
    fun consentFormThatCannotLoadStoresPersonalized() {
        // Offline, the form cannot load, and the expected stored status is PERSONALIZED.
        goOffline()
        start<SuperMain>()
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
        assertEquals(ConsentStatus.PERSONALIZED, consent())
    }

    @Test
    fun termsAndPrivacyPolicyOpenThePolicy() {
        val activity = start<SuperMain>()
        activity.click(R.id.terms_conditions_button)
        assertStarted(activity, PrivacyPolicy::class.java)
        activity.click(R.id.privacy_policy_button)
        assertStarted(activity, PrivacyPolicy::class.java)
    }

    @Test
    fun termsShowALoadedInterstitialFirstThenOpenThePolicy() {
        MobileAds.fill = true
        val activity = start<SuperMain>()
        activity.click(R.id.terms_conditions_button)
        // The interstitial reference is already cleared once the ad is showing, and the policy
        // opens only after dismissal.
        assertNull(activity.mInterstitialAd)
        assertNull(activity.started())
        dismissAd()
        assertStarted(activity, PrivacyPolicy::class.java)
    }

    @Test
    fun aLoadedInterstitialThatFailsToShowStillOpensTheNextScreen() {
        MobileAds.fill = true
        val activity = startTicked()
        // An hour after loading, the ad fails to show, yet each button still navigates. The idle
        // in between runs work posted by the first navigation before the clock jumps again.
        expireAds()
        activity.click(R.id.privacy_policy_button)
        assertStarted(activity, PrivacyPolicy::class.java)
        idle()
        expireAds()
        activity.click(R.id.searchBtn)
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun searchOpensTheCardsWhenTheBoxIsTicked() {
        val activity = startTicked()
        activity.click(R.id.searchBtn)
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun searchShowsALoadedInterstitialAndOpensTheCardsWhenItIsDismissed() {
        MobileAds.fill = true
        val activity = startTicked()
        activity.click(R.id.searchBtn)
        assertNull(activity.started())
        dismissAd()
        assertStarted(activity, MainActivity::class.java)
    }

    @Test
    fun searchRefusesUntickedBoxUnsettledBannerAndNoNetwork() {
        val activity = startTicked()
        // Each case clears the previous blocker, so only one refusal reason is live at a time.
        activity.bannerLoading = 0
        activity.click(R.id.searchBtn)
        assertEquals("Please wait while the app is processing!", toast())

        activity.bannerLoading = 1
        val box = activity.findViewById<CheckBox>(R.id.privacy_policy_checkbox)
        box.isChecked = false
        activity.click(R.id.searchBtn)
        assertEquals("You need to accept privacy policy!", toast())
        // Besides the toast, the checkbox itself carries the error text.
        assertEquals("You need to accept privacy policy to start using this app!", box.error)

        box.isChecked = true
        goOffline()
        activity.click(R.id.searchBtn)
        assertEquals("We need network connection to proceed!", toast())
        assertNull(activity.started())
    }

    @Test
    fun onlyAConnectedWifiOrMobileNetworkCountsAsOnline() {
        val activity = startTicked()
        goOffline()
        // A connected Ethernet network alone does not count as online; adding a connected Wi-Fi
        // network then lets search through.
        addNetwork(network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true))
        activity.click(R.id.searchBtn)
        assertNull(activity.started())

        addNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI", true))
        activity.click(R.id.searchBtn)
        assertStarted(activity, MainActivity::class.java)
    }
}
