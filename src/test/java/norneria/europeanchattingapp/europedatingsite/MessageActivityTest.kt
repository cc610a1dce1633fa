/*
 * Exercises the chat screen started with a name extra. Sending appends to the list and clears the
 * input, empty text is refused, and offline sending closes the chat. The native banner fills its
 * container only when an ad arrives, sends show an interstitial on every other send, and the
 * shared report scenario runs at the end.
 */
package norneria.europeanchattingapp.europedatingsite

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageActivityTest : AppTest() {

    /**
     * The name carries the card's trailing ", "; the test expects "Ainara  ", with the comma
     * turned into a space.
     */
    private fun chat() = start<MessageActivity>(Intent(app, MessageActivity::class.java).putExtra("name", "Ainara, "))

    private fun MessageActivity.send(text: String) {
        findViewById<EditText>(R.id.editText).setText(text)
        click(R.id.send)
        idle()
    }

    @Test
    fun sendAppendsTheMessageAndClearsTheBox() {
        val activity = chat()
        assertEquals("Ainara  ", activity.findViewById<TextView>(R.id.girlName).text.toString())
        activity.send("Hello!")
        activity.send("How are you?")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 1 holds the second send, so messages are appended in the order they were sent.
        val last = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.messageText)
        assertEquals("How are you?", last.text.toString())
        assertEquals("", activity.findViewById<EditText>(R.id.editText).text.toString())

        // Empty text only toasts, and the count stays at 2.
        activity.send("")
        assertEquals("Message can't be empty!", toast())
        assertEquals(2, list.adapter!!.itemCount)

        activity.click(R.id.goBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineSendingClosesTheChat() {
        val activity = chat()
        goOffline()
        activity.send("Hello!")
        assertEquals("Internet connection not working, please try again later!", toast())
        // messagesList is read directly: offline, the message is not kept, and the chat finishes.
        assertEquals(0, activity.messagesList.size)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutANativeAdTheSpinnerHidesAndNoBannerShows() {
        val activity = chat()
        // Without fill, the spinner still hides and the ad container stays GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pb).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.native_ad_container).visibility)
    }

    @Test
    fun aLoadedNativeAdIsInflatedIntoItsContainer() {
        AudienceNetworkAds.fill = true
        val activity = chat()
        val container = activity.findViewById<NativeAdLayout>(R.id.native_ad_container)
        assertEquals(View.VISIBLE, container.visibility)
        val title = container.findViewById<TextView>(R.id.native_ad_title)
        // The title must equal the loaded ad's advertiser name, showing that the ad's own fields
        // were bound into the inflated layout.
        assertEquals(activity.nativeBannerAd.advertiserName, title.text.toString())
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.native_ad_call_to_action).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pb).visibility)
    }

    @Test
    fun sendsShowAnInterstitialOnEveryOtherSend() {
        AudienceNetworkAds.fill = true
        val activity = chat()
        // Sends 1 and 3 show an ad, and the chat stays open afterwards.
        assertEquals(listOf(true, false, true), adsShown(3) { activity.send("Hi") })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theChatCanBeReported() {
        val activity = chat()
        checkReport(activity) { activity.click(R.id.message_report) }
    }
}
