/*
 * Opens the detail screen with a known profile in its intent extras, checks that the image, texts
 * and back button reflect that profile, then runs the shared report scenario.
 */
package norneria.europeanchattingapp.europedatingsite

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailedActivityTest : AppTest() {

    /**
     * These extra keys are the ones the card screen sends when info is tapped, as MainActivityTest
     * checks.
     */
    private fun details() = start<DetailedActivity>(
        Intent(app, DetailedActivity::class.java)
            .putExtra("image", R.drawable.image7)
            .putExtra("name", "Capucine, ")
            .putExtra("age", "28 Years")
            .putExtra("message", "Hello there")
    )

    @Test
    fun showsTheProfileItWasGivenAndGoesBack() {
        val activity = details()
        val image = activity.findViewById<ImageView>(R.id.detailedimage).drawable
        // createdFromResId ties the displayed drawable back to the resource id passed in the
        // intent.
        assertEquals(R.drawable.image7, shadowOf(image).createdFromResId)
        assertEquals("Capucine, ", activity.findViewById<TextView>(R.id.detailedname).text.toString())
        assertEquals("28 Years", activity.findViewById<TextView>(R.id.detailedage).text.toString())
        assertEquals("Hello there", activity.findViewById<TextView>(R.id.detailedmessage).text.toString())
        // The spinner is already gone once setup and idle have run.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pb).visibility)
        activity.click(R.id.backBtn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theProfileCanBeReported() {
        val activity = details()
        checkReport(activity) { activity.click(R.id.detailed_report) }
    }
}
