/*
 * Gives every screen test the same starting state and the same helpers. Each test starts online on
 * a mobile network, and helpers drive the paused main looper, switch networks, start activities
 * and read back toasts, dialogs and started intents. Ad fill flags are reset after each test.
 * adsShown and checkReport combine these steps into scenarios that subclasses run with their own
 * buttons.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** What the screen tests share: the looper, the network, toasts, dialogs and started activities. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A getter, so each read names the application of the current test rather than one cached from
     * an earlier test.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Also a getter: each call fetches the shadow of the current application's
     * ConnectivityManager.
     */
    private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /** A phone on its mobile network, with Wi-Fi off: online as haveNetworkConnection reads it. */
    @Before
    fun online() {
        // Wi-Fi is registered but disconnected, so only the mobile entry can make the device count
        // as online.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false))
        val mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true)
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile)
        // The active network is the same mobile object, so per-type lookups and active-network
        // lookups agree.
        connectivity.setActiveNetworkInfo(mobile)
    }

    /** Robolectric's NetworkInfo has no type name, which is what the app reads: it is set here. */
    fun network(type: Int, typeName: String, connected: Boolean): NetworkInfo = ShadowNetworkInfo.newInstance(
        if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
        type, 0, true, connected
    ).also { ReflectionHelpers.setField(it, "mTypeName", typeName) }

    /**
     * Registers the info under its own type and replaces any entry of that type; the active
     * network is left unchanged.
     */
    fun addNetwork(info: NetworkInfo) = connectivity.setNetworkInfo(info.type, info)

    @After
    fun noFill() {
        // Tests that want ads turn these flags on; resetting them here keeps one test's setting
        // from reaching the next.
        MobileAds.fill = false
        AudienceNetworkAds.fill = false
    }

    /**
     * Reified, so the activity class comes from the type argument; setup() takes the activity
     * through create, start and resume, and idle() then runs the main-looper work it posted.
     */
    inline fun <reified T : Activity> start(intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /**
     * Advances the paused main looper's clock by millis and runs everything due by then; with 0 it
     * runs only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** An hour passes: a loaded interstitial has expired and fails to show. */
    fun expireAds() = idle(3_600_000)

    fun goOffline() {
        // Marks the mobile entry disconnected and clears the active network; Wi-Fi is still
        // disconnected from online(), so no registered network is connected.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false))
        connectivity.setActiveNetworkInfo(null)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Fails the test when the view has no click listener, because performClick returns false in
     * that case.
     */
    fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    fun Dialog.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /**
     * Pops the next started intent off the shadow's queue, so each call consumes one; returns null
     * when nothing more was started.
     */
    fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    fun assertStarted(activity: Activity, expected: Class<*>) = assertEquals(expected.name, activity.started())

    /** An interstitial stand-in is showing: dismiss it as the user would. */
    fun dismissAd() {
        val ad = dialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        idle()
    }

    /** Presses the button [times] times and tells after which presses an interstitial was shown. */
    fun adsShown(times: Int, press: () -> Unit) = (1..times).map {
        // getLatestDialog may still return a dialog from an earlier press, so a reference
        // comparison is what tells a newly shown one apart.
        val before = ShadowDialog.getLatestDialog()
        press()
        val shown = ShadowDialog.getLatestDialog().let { it !== before && it.isShowing }
        // The looper runs either way, so the next press starts from a settled screen.
        if (shown) dismissAd() else idle()
        shown
    }

    /** Report from the screen's report button: no option gives a toast, one chosen sends it. */
    fun checkReport(activity: Activity, reportButton: () -> Unit) {
        reportButton()
        val report = dialog()
        assertTrue(report.isShowing)
        report.click(R.id.reportImage)
        assertEquals("Please select an option before making a report!", toast())
        assertTrue(report.isShowing)
        val group = report.findViewById<RadioGroup>(R.id.report_radio_group)
        (group.getChildAt(0) as RadioButton).performClick()
        report.click(R.id.reportImage)
        idle()
        assertFalse(report.isShowing)
        // Sending closes the report and shows a second dialog; its ok button closes that dialog
        // without starting any screen.
        val after = dialog()
        assertTrue(after.isShowing)
        after.click(R.id.ok)
        idle()
        assertFalse(after.isShowing)
        assertEquals(null, activity.started())

        // Offline, the report button must toast instead of opening a fresh dialog, so the latest
        // dialog is still the closed confirmation.
        goOffline()
        reportButton()
        assertEquals(OFFLINE, toast())
        assertFalse(dialog().isShowing)
    }

    companion object {
        const val OFFLINE = "We need network connection to proceed!"
    }
}
