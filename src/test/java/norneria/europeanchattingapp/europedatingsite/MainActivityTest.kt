/*
 * Drives the card-swiping screen through its CardStackView. It covers the deck's contents, swipes
 * by button and by touch, paging in more cards, rewind, message, info, report, the rate dialog on
 * back, and the interstitial rhythm of each action. The extension helpers read the stack's layout
 * manager and adapter, so assertions compare against the same Spot objects the screen shows.
 * Offline cases expect a toast and then either a return to SuperMain or no navigation at all.
 */
package norneria.europeanchattingapp.europedatingsite

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    private fun MainActivity.stack() = findViewById<CardStackView>(R.id.card_stack_view)
    private fun MainActivity.manager() = stack().layoutManager as CardStackLayoutManager
    private fun MainActivity.deck() = (stack().adapter as CardStackAdapter).getSpots()
    /**
     * The laid-out view at topPosition; the !! fails fast if that card has no view yet.
     */
    private fun MainActivity.top(): View = manager().findViewByPosition(manager().topPosition)!!
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks, then lets 300 ms of looper time pass, so work the click posts with a delay has run
     * before the next assertion.
     */
    private fun MainActivity.press(id: Int) {
        click(id)
        idle(300)
    }

    @Test
    fun theDeckHoldsFiftyDistinctProfilesShownOnCards() {
        val activity = start<MainActivity>()
        val deck = activity.deck()
        assertEquals(50, deck.size)
        // Distinct drawables show that no profile repeats within one deal.
        assertEquals(50, deck.map { it.url }.toSet().size)
        val card = activity.top()
        assertEquals(deck[0].name, card.text(R.id.item_name))
        assertEquals(deck[0].city, card.text(R.id.item_city))
        assertEquals("Online", card.text(R.id.onlineStatusText))
        val dot = card.findViewById<ImageView>(R.id.onlineStatusSymbol).drawable
        assertEquals(R.drawable.greendot, shadowOf(dot).createdFromResId)
        val image = card.findViewById<ImageView>(R.id.item_image)
        // The card image arrives asynchronously, so this waits in real time, up to 250 × 20 ms = 5
        // s, and idles the looper between tries so the result can be delivered.
        for (i in 0 until 250) {
            if (image.drawable != null) break
            Thread.sleep(20)
            idle()
        }
        assertTrue(image.drawable != null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_pb).visibility)
    }

    @Test
    fun eachDealIsFiftyDistinctProfilesFromAllSixty() {
        val activity = start<MainActivity>()
        // Reflection with isAccessible reaches createSpots even if it is not public, so fresh
        // decks can be dealt without restarting the activity.
        val createSpots = MainActivity::class.java.getDeclaredMethod("createSpots").apply { isAccessible = true }
        val dealt = mutableSetOf<Int>()
        // A given image is left out of one deal of 50 from 60 with chance 10/60 = 1/6, and out of
        // all twenty deals with chance (1/6)^20, about 3e-16, so requiring all sixty below is
        // practically certain to hold when dealing is fair.
        repeat(20) {
            @Suppress("UNCHECKED_CAST")
            val deal = createSpots.invoke(activity) as List<Spot>
            assertEquals(50, deal.size)
            assertEquals(50, deal.map { it.url }.toSet().size)
            dealt += deal.map { it.url }
        }
        // Looks up image1 to image60 by field name in R.drawable, so the expected pool is exactly
        // those sixty resources.
        assertEquals((1..60).map { R.drawable::class.java.getField("image$it").getInt(null) }.toSet(), dealt)
    }

    @Test
    fun likeAndSkipSwipeTheTopCardRightAndLeft() {
        val activity = start<MainActivity>()
        val first = activity.top()
        activity.press(R.id.like_button)
        assertEquals(1, activity.manager().topPosition)
        // The card that left keeps a positive translation, so like swipes it right; skip below
        // leaves a negative one.
        assertTrue(first.translationX > 0)
        val second = activity.top()
        assertEquals(activity.deck()[1].name, second.text(R.id.item_name))
        activity.press(R.id.skip_button)
        assertEquals(2, activity.manager().topPosition)
        assertTrue(second.translationX < 0)
    }

    /**
     * Simulates a finger: down at (150, 150), four evenly spaced moves out to dx, a hold at dx,
     * then up. Each event is followed by idle, and all timestamps are offsets from one downTime.
     */
    private fun MainActivity.drag(dx: Float) {
        val stack = stack()
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, at: Long, x: Float) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 150f + x, 150f, 0))
            idle()
        }
        send(MotionEvent.ACTION_DOWN, 0, 0f)
        for (step in 1..4) send(MotionEvent.ACTION_MOVE, step * 100L, dx * step / 4)
        // A late move at the same x leaves the release with little velocity, so the distance
        // dragged decides the outcome rather than a fling.
        send(MotionEvent.ACTION_MOVE, 900, dx)
        send(MotionEvent.ACTION_UP, 1000, dx)
        idle(300)
    }

    @Test
    fun aDragPastTheThresholdSwipesAndAShortOneSpringsBack() {
        val activity = start<MainActivity>()
        val width = activity.stack().width
        val card = activity.top()
        // Ten percent of the width stays short of the swipe threshold, so the card springs back to
        // zero translation and rotation; forty percent passes it and the top moves on.
        activity.drag(width * 0.1f)
        assertEquals(0, activity.manager().topPosition)
        assertEquals(0f, card.translationX)
        assertEquals(0f, card.rotation)

        activity.drag(-width * 0.4f)
        assertEquals(1, activity.manager().topPosition)
        assertTrue(card.translationX < 0)
    }

    @Test
    fun fiveCardsFromTheEndFiftyMoreArePagedInBehindTheDealtOnes() {
        val activity = start<MainActivity>()
        val dealt = activity.deck().toList()
        // After 44 likes the top is position 44, six cards from the end, so nothing is paged in;
        // the 45th like leaves five cards and grows the deck to 100.
        repeat(44) { activity.press(R.id.like_button) }
        assertEquals(50, activity.deck().size)
        activity.press(R.id.like_button)
        val deck = activity.deck()
        assertEquals(100, deck.size)
        // assertSame shows the first 50 are the very same objects, so paging appends to the deck
        // rather than rebuilding it.
        dealt.forEachIndexed { i, spot -> assertSame(spot, deck[i]) }
        assertEquals(deck[45].name, activity.top().text(R.id.item_name))
    }

    /** Offline, the card screen toasts, opens SuperMain and closes. */
    private fun assertBackAtTheStart(activity: MainActivity) {
        assertEquals(OFFLINE, toast())
        assertStarted(activity, SuperMain::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineASwipeGoesBackToTheStartScreen() {
        val activity = start<MainActivity>()
        goOffline()
        activity.press(R.id.like_button)
        assertBackAtTheStart(activity)
    }

    @Test
    fun rewindBringsBackTheLastCardAndStaysOffline() {
        val activity = start<MainActivity>()
        val first = activity.top()
        activity.press(R.id.like_button)
        // Rewinding after a like returns the same card view to the top, reset to zero translation.
        activity.press(R.id.rewind_button)
        assertEquals(0, activity.manager().topPosition)
        assertSame(first, activity.top())
        assertEquals(0f, first.translationX)

        activity.press(R.id.skip_button)
        // Offline, rewind only toasts: the top stays at 1, nothing starts and the screen stays
        // open, unlike swipe and message, which go back to SuperMain.
        goOffline()
        activity.press(R.id.rewind_button)
        assertEquals(OFFLINE, toast())
        assertEquals(1, activity.manager().topPosition)
        assertNull(activity.started())
        assertFalse(activity.isFinishing)
    }

    /**
     * Consumes the next started intent, checks that it targets MessageActivity and returns its
     * name extra.
     */
    private fun MainActivity.chatName() = shadowOf(this).nextStartedActivity.also {
        assertEquals(MessageActivity::class.java.name, it.component!!.className)
    }.getStringExtra("name")

    @Test
    fun messageOpensTheChatWithTheTopCardsName() {
        val activity = start<MainActivity>()
        activity.click(R.id.message_button)
        // The chat follows the top card, so after one like it opens with deck[1]'s name.
        assertEquals(activity.deck()[0].name, activity.chatName())
        activity.press(R.id.like_button)
        activity.click(R.id.message_button)
        assertEquals(activity.deck()[1].name, activity.chatName())

        goOffline()
        activity.click(R.id.message_button)
        assertBackAtTheStart(activity)
    }

    @Test
    fun backShowsTheRateDialogWhoseButtonsRateOrGoOnToTheChat() {
        val activity = start<MainActivity>()
        // rateApp opens the store's market URI for this package, while cancel goes on to the chat
        // with the top card's name instead of closing the screen.
        activity.onBackPressed()
        assertTrue(activity.rateDialog.isShowing)
        activity.rateDialog.click(R.id.rateApp)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), market.data)

        activity.onBackPressed()
        activity.rateDialog.click(R.id.cancel)
        assertEquals(activity.deck()[0].name, activity.chatName())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rateAppOpensTheWebPageWhenNoStoreAppIsThere() {
        val activity = start<MainActivity>()
        val page = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web URL has a handler here, so the market intent
        // fails and the screen must fall back to the page.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, page), browser)
        shadowOf(activity.application).checkActivities(true)
        activity.onBackPressed()
        activity.rateDialog.click(R.id.rateApp)
        assertEquals(page, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun infoOpensTheDetailsOfThatCard() {
        val activity = start<MainActivity>()
        val spot = activity.deck()[0]
        // info is a view inside the top card, so it is clicked on that card's view.
        assertTrue(activity.top().findViewById<View>(R.id.info).performClick())
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailedActivity::class.java.name, details.component!!.className)
        assertEquals(spot.url, details.getIntExtra("image", 0))
        assertEquals(spot.name, details.getStringExtra("name"))
        // The card's city field travels as the age extra.
        assertEquals(spot.city, details.getStringExtra("age"))
        assertEquals(spot.message, details.getStringExtra("message"))

        goOffline()
        assertTrue(activity.top().findViewById<View>(R.id.info).performClick())
        assertEquals(OFFLINE, toast())
        assertNull(activity.started())
    }

    @Test
    fun aCardCanBeReported() {
        val activity = start<MainActivity>()
        // The report button also sits on the top card.
        checkReport(activity) { assertTrue(activity.top().findViewById<View>(R.id.reportBtn).performClick()) }
    }

    @Test
    fun swipesShowAnInterstitialOnEveryFourth() {
        MobileAds.fill = true
        val activity = start<MainActivity>()
        // Swipes 1 and 5 show an ad: one on the first swipe and then one on every fourth, at 1, 5,
        // 9 and so on.
        assertEquals(listOf(true, false, false, false, true), adsShown(5) { activity.press(R.id.like_button) })
    }

    @Test
    fun anInterstitialThatFailsToShowIsReplacedForALaterSwipe() {
        MobileAds.fill = true
        val activity = start<MainActivity>()
        expireAds()
        // The interstitial loaded at start has expired, so the first swipe fails to show it; the
        // test expects a replacement to appear at swipe 5.
        assertEquals(listOf(false, false, false, false, true), adsShown(5) { activity.press(R.id.like_button) })
    }

    @Test
    fun rewindsShowAnInterstitialOnEveryThird() {
        val activity = start<MainActivity>()
        // Four likes first give rewind something to undo. Fill is turned on only afterwards, so
        // the swipes load no ads, and the rewind interstitial is then requested by hand.
        repeat(4) { activity.press(R.id.like_button) }
        MobileAds.fill = true
        activity.requestRewindInterstitial()
        idle()
        // Rewinds 1 and 4 show an ad, so the rhythm is every third, and the four rewinds bring the
        // top back to 0.
        assertEquals(listOf(true, false, false, true), adsShown(4) { activity.press(R.id.rewind_button) })
        assertEquals(0, activity.manager().topPosition)
    }

    @Test
    fun messageShowsAnInterstitialOnAlternateTapsAndOpensTheChatAfterIt() {
        MobileAds.fill = true
        val activity = start<MainActivity>()
        // The first tap shows an ad and holds the chat back until the ad is dismissed. After that,
        // taps alternate between no ad and an ad, and each tap still opens exactly one chat.
        activity.click(R.id.message_button)
        assertNull(activity.started())
        dismissAd()
        activity.chatName()
        assertEquals(listOf(false, true), adsShown(2) { activity.click(R.id.message_button) })
        repeat(2) { activity.chatName() }
    }

    @Test
    fun messageOpensTheChatWhenTheLoadedInterstitialFailsToShow() {
        MobileAds.fill = true
        val activity = start<MainActivity>()
        expireAds()
        activity.click(R.id.message_button)
        // An ad that fails to show must not block the chat.
        activity.chatName()
    }

    @Test
    fun cardInfoShowsAnInterstitialOnEveryOtherOpening() {
        AudienceNetworkAds.fill = true
        val activity = start<MainActivity>()
        // AudienceNetworkAds, not MobileAds, supplies this interstitial; the details screen opens
        // on every tap whether or not an ad shows.
        assertEquals(listOf(true, false, true), adsShown(3) {
            assertTrue(activity.top().findViewById<View>(R.id.info).performClick())
            assertEquals(DetailedActivity::class.java.name, activity.started())
        })
    }
}
