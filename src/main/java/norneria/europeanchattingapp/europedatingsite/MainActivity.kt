/*
 * Shows a swipeable stack of profile cards built from sixty fixed local entries, with a banner ad
 * and two interstitial ads placed between user actions. onCreate wires up the card stack, the
 * buttons and the rate dialog, then starts the banner load and both interstitial loads. After
 * that, the card callbacks drive paging, ad pacing and the name handed to the chat screen.
 * Counters swipeCheck, messageCheck and rewindCheck set how often an interstitial is shown, and
 * each nullable interstitial field holds a loaded ad until it is shown. Each path to
 * MessageActivity goes through goNext, which sends the name of the card that last appeared.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

import java.util.Collections
import java.util.Random

/**
 * Acts as its own CardStackListener, so the layout manager reports drags, swipes, rewinds and card
 * appearances back into the override methods below.
 */
class MainActivity : AppCompatActivity(), CardStackListener {

    /**
     * Looked up lazily. Its first access is from initialize inside onCreate, after setContentView
     * has inflated the layout that contains the view.
     */
    private val cardStackView by lazy { findViewById<CardStackView>(R.id.card_stack_view) }
    /**
     * Takes this activity as both context and listener. topPosition on this manager is the index
     * of the current top card, and the paging check and the list edits below index by it.
     */
    private val manager by lazy { CardStackLayoutManager(this, this) }
    /**
     * Built lazily, so createSpots runs on first access in onCreate. By then construction has
     * already set the rand field declared further down. The adapter starts with one dealt batch of
     * 50 cards.
     */
    private val adapter by lazy { CardStackAdapter(this, createSpots()) }
    /**
     * Name read from the card most recently reported by onCardAppeared. goNext sends it as the
     * "name" extra, so before any card appears the extra is a single space.
     */
    var name: String = " "
    var swipeCheck = 3
    var messageCheck = 3
    /**
     * Starts above the threshold of 1 checked in the rewind handler, so the first rewind shows the
     * rewind interstitial if one is loaded. After a show it goes 0, 1, 2, so the next ad comes on
     * the third rewind after that.
     */
    var rewindCheck = 3


    /**
     * Created and added to ad_view_container in onCreate. onDestroy calls destroy on it, which
     * relies on onCreate having set it.
     */
    lateinit var mAdView: AdView


    /**
     * Stays 0 until the banner listener fires, and becomes 1 whichever way the banner load ends.
     */
    var bannerLoading = 0

    /**
     * Interstitial for the path to MessageActivity. It is null while none is loaded, once it has
     * been shown, and after a failed load or show.
     */
    var mInterstitialAdMActivity: InterstitialAd? = null
    /**
     * Used by both card swipes and rewinds. Showing it from either path nulls it for both until
     * requestRewindInterstitial loads another.
     */
    var mInterstitialAdRewind: InterstitialAd? = null

    lateinit var progressBar : ProgressBar
    /**
     * Built in setupButton during onCreate and shown by onBackPressed, so it is set before a back
     * press can reach it.
     */
    lateinit var rateDialog: Dialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Calling this first makes the lazy manager and adapter come into being, which deals the
        // first 50 cards before any button can act on them.
        setupCardStackView()

        // Assigned before the banner load starts, because both banner listener callbacks hide this
        // spinner.
        progressBar = findViewById(R.id.main_pb)


        // Builds rateDialog as well as every button listener. The skip and like buttons depend on
        // the manager and view that setupCardStackView has just configured.
        setupButton()

        //load  banner
        mAdView = AdView(this)
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        // The ad view goes into the container before loadBanner. At this point in onCreate the
        // container has not been laid out, so getAdSize falls back to the full screen width.
        adContainer.addView(mAdView)
        loadBanner()
        // Both outcomes end the same way, so the spinner is hidden whether or not a banner
        // arrives.
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                bannerLoading = 1
                progressBar.visibility = View.GONE
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                progressBar.visibility = View.GONE
                bannerLoading = 1
            }
        }


        //load admob interstitial
        requestMActivityInterstitial()
        // Both interstitials are requested up front so the first swipe, rewind or message tap can
        // find one ready. Until a load callback fires the fields are null, and those paths fall
        // back to requesting again.
        requestRewindInterstitial()

    }
    override fun onBackPressed() {
        // A back press does not close the screen. It opens the rate dialog, whose cancel button
        // goes on to MessageActivity (possibly after an ad) and whose rate button opens the store
        // listing.
        rateDialog.show()
    }

    override fun onCardDragging(
        direction: Direction,
        ratio: Float
    ) {
        // Logging only; no state changes while a card is being dragged.
        Log.d("CardStackView", "onCardDragging: d = ${direction.name}, r = $ratio")
    }

    override fun onCardSwiped(direction: Direction) {

        // Runs on every swipe, including those started by the skip and like buttons, since their
        // cardStackView.swipe calls also end up in this callback.
        if (haveNetworkConnection()){
            // Paging trigger: with 50 cards dealt, this fires when topPosition reaches 45. It
            // appends 50 more, so itemCount becomes 100 and the next trigger is at 95.
            if (manager.topPosition == adapter.itemCount - 5) {
                paginate()
            }
            // swipeCheck starts at 3, so the first swipe shows an ad if one is loaded. After a show
            // it resets to 0, which gives an ad on every fourth swipe. While no ad is loaded
            // swipeCheck stays above 2, so every later swipe requests a new one until one arrives.
            if (swipeCheck > 2) {
                if (mInterstitialAdRewind != null) {
                    mInterstitialAdRewind?.show(this)
                    swipeCheck = 0
                }else{
                    requestRewindInterstitial()
                }
            } else {
                swipeCheck++
            }
        }else{
            // Without a network the activity hands off to SuperMain and finishes, so the dealt
            // cards and all three counters are discarded with it.
            Toast.makeText(this,"We need network connection to proceed!",Toast.LENGTH_SHORT).show()
            startActivity(Intent(this,SuperMain::class.java))
            finish()
        }

    }

    override fun onCardRewound() {
        // Logging only; rewinds do not touch swipeCheck, which is paced separately from
        // rewindCheck.
        Log.d("CardStackView", "onCardRewound: ${manager.topPosition}")

    }



    override fun onCardCanceled() {
        Log.d("CardStackView", "onCardCanceled: ${manager.topPosition}")
    }

    override fun onCardAppeared(
        view: View,
        position: Int
    ) {
        val textView = view.findViewById<TextView>(R.id.item_name)
        // Keeps the name from the card that has just come to the top, so goNext sends the card
        // currently shown rather than the one just swiped away.
        name = textView.text.toString()
        Log.d("CardStackView", "onCardAppeared: ($position) ${textView.text}")
    }

    override fun onCardDisappeared(
        view: View,
        position: Int
    ) {
        val textView = view.findViewById<TextView>(R.id.item_name)
        // Logging only. name is not cleared here, so it keeps the value from the last card that
        // appeared.
        Log.d("CardStackView", "onCardDisappeared: ($position) ${textView.text}")
    }

    private fun setupCardStackView() {
        // Only delegates to initialize, which does all of the layout manager and adapter setup.
        initialize()
    }

    private fun setupButton() {

        val message = findViewById<View>(R.id.message_button)
        // The dialog is built once and reused on every back press. setCancelable(true) lets back
        // dismiss it without running either button's action.
        rateDialog = Dialog(this, R.style.FullHeightDialog)
        rateDialog.setContentView(R.layout.custom_dialog)
        rateDialog.setCancelable(true)

        var cancel = rateDialog.findViewById<Button>(R.id.cancel)
        var rateApp = rateDialog.findViewById<Button>(R.id.rateApp)

        // Tapping message with a network either opens the chat directly or shows the
        // MessageActivity interstitial, depending on messageCheck.
        message.setOnClickListener{
            if (haveNetworkConnection()) {
                // messageCheck starts at 3, so the first tap goes to the ad branch. After an ad is
                // shown it resets to 0, so later taps alternate between opening MessageActivity
                // directly and showing an ad.
                if (messageCheck < 1) {
                    messageCheck++
                    goNext()
                } else {
                    if (mInterstitialAdMActivity != null) {
                        messageCheck = 0
                        // No goNext here. MessageActivity is opened from
                        // onAdDismissedFullScreenContent once the user closes the ad, or at
                        // once from onAdFailedToShowFullScreenContent.
                        mInterstitialAdMActivity?.show(this)
                    } else {
                        // With no ad loaded, a new load starts and the chat opens at once.
                        // messageCheck is left as it is, so the next tap tries the ad branch
                        // again.
                        requestMActivityInterstitial()
                        goNext()
                    }
                }
            }else{
                Toast.makeText(this,"We need network connection to proceed!",Toast.LENGTH_SHORT).show()
                startActivity(Intent(this,SuperMain::class.java))
                finish()
            }
        }
        // Closes the dialog first, then follows the same pacing as the message button, sharing
        // messageCheck with it. If an ad is shown, MessageActivity opens from the interstitial's
        // dismiss or show-failure callback.
        cancel.setOnClickListener{
            if(haveNetworkConnection()){
                rateDialog.cancel()
                if (messageCheck < 1){
                    messageCheck++
                    goNext()
                }
                else {
                    if (mInterstitialAdMActivity != null) {
                        messageCheck = 0
                        mInterstitialAdMActivity?.show(this)
                    }else{
                        requestMActivityInterstitial()
                        goNext()
                    }
                }
            }else{
                Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT)
                    .show()
                startActivity(Intent(this, SuperMain::class.java))
                finish()
            }
        }

        rateApp.setOnClickListener {
            rateDialog.cancel()
            // Tries the market URI first. If no activity handles it, the catch opens the same
            // listing by its web URL with a plain ACTION_VIEW intent.
            val uri = Uri.parse("market://details?id=" + packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the back stack and MULTIPLE_TASK is set on
            // both branches. NEW_DOCUMENT is only added from API 21, the level where that flag
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            } else {
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            }
        }

        findViewById<View>(R.id.skip_button).setOnClickListener {
            // The swipe setting must be stored on the manager before swipe() is called, because
            // the programmatic swipe animates with the manager's current setting. The swipe then
            // reaches onCardSwiped like a finger swipe.
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .build()
            manager.setSwipeAnimationSetting(setting)
            cardStackView.swipe()
        }
        findViewById<View>(R.id.rewind_button).setOnClickListener {
            // Rewind needs the network, but when there is none it only shows a toast and keeps the
            // activity open, unlike swipes and message taps.
            if (haveNetworkConnection()) {
                val setting = RewindAnimationSetting.Builder()
                    .setDirection(Direction.Bottom)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .build()
                manager.setRewindAnimationSetting(setting)
                // The card is rewound before the ad check, so it comes back whether or not an ad
                // is then shown.
                cardStackView.rewind()

                // Trace after a show: rewindCheck 0 becomes 1, then 1 becomes 2, then 2 passes the
                // check and shows the shared interstitial. With no ad loaded each passing rewind
                // just starts a new load.
                if (rewindCheck > 1) {
                    //rewind interstitial
                    if (mInterstitialAdRewind != null) {
                        mInterstitialAdRewind?.show(this)
                        rewindCheck = 0

                    } else {
                        requestRewindInterstitial()
                    }
                } else {
                    rewindCheck++
                }

            } else {
                Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT)
                    .show()

            }
        }
        // Same path as skip but to the right. onCardSwiped ignores the direction, so likes and
        // skips page and pace ads the same way.
        findViewById<View>(R.id.like_button).setOnClickListener {
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .build()
            manager.setSwipeAnimationSetting(setting)
            cardStackView.swipe()
        }
    }

    private fun initialize() {

        // Shows three cards at a time, each lower card offset by 8 and scaled by 0.95. Only
        // horizontal directions count as swipes. AutomaticAndManual allows both finger drags and
        // the button-driven swipe and rewind calls.
        manager.let {
            it.setStackFrom(StackFrom.None)
            it.setVisibleCount(3)
            it.setTranslationInterval(8.0f)
            it.setScaleInterval(0.95f)
            it.setSwipeThreshold(0.2f)
            it.setMaxDegree(20.0f)
            it.setDirections(Direction.HORIZONTAL)
            it.setCanScrollHorizontal(true)
            it.setCanScrollVertical(true)
            it.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        }
        cardStackView.let {
            it.setLayoutManager(manager)
            it.setAdapter(adapter)
            // Turning off change animations stops the RecyclerView default cross-fade when a
            // single item is changed, as replace does with notifyItemChanged.
            it.itemAnimator.apply {
                if (this is DefaultItemAnimator) {
                    supportsChangeAnimations = false
                }
            }
        }
    }

    private fun paginate() {
        // The new list is the old one followed by a fresh batch. setSpots runs before
        // dispatchUpdatesTo, so the adapter already reports the new count when the insert
        // notifications reach the view.
        val old = adapter.getSpots()
        val new = old.plus(createSpots())
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }

    private fun reload() {
        // Swaps the whole list for a new batch. DiffUtil, using SpotDiffCallback, works out which
        // rows were removed, inserted or changed between the two lists.
        val old = adapter.getSpots()
        val new = createSpots()
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)


    }

    /**
     * Each insert goes at the same index, pushing the earlier inserts and the current top card
     * back. For example, with size 2 and topPosition 3, the two new cards end up at 3 and 4 and
     * the old top card moves to 5.
     */
    private fun addFirst(size: Int) {

        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            for (i in 0 until size) {
                add(manager.topPosition, createSpot())
            }
        }
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }

    private fun addLast(size: Int) {

        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            // Appends size freshly built cards after the existing ones. A size of 0 leaves the
            // list unchanged, and the diff then dispatches nothing.
            addAll(List(size) { createSpot() })
        }
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }

    private fun removeFirst(size: Int) {

        // Only an empty list is guarded. size must not exceed the number of cards from topPosition
        // to the end, or removeAt throws IndexOutOfBoundsException.
        if (adapter.getSpots().isEmpty()) {
            return
        }
        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            for (i in 0 until size) {
                removeAt(manager.topPosition)
            }
        }
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }


    /**
     * Drops size cards from the end. The empty check only covers size 0 to n; size larger than the
     * list throws on removeAt.
     */
    private fun removeLast(size: Int) {

        if (adapter.getSpots().isEmpty()) {
            return
        }
        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            for (i in 0 until size) {
                removeAt(this.size - 1)
            }
        }
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }

    /**
     * Puts a freshly built card in place of the top card and reports it as a single changed item
     * rather than diffing. topPosition must be below the list size for removeAt to succeed.
     */
    private fun replace() {

        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            removeAt(manager.topPosition)
            add(manager.topPosition, createSpot())
        }
        adapter.setSpots(new)
        adapter.notifyItemChanged(manager.topPosition)
    }

    /**
     * Exchanges the top card with the last one. For example, [A, B, C, D] with topPosition 1
     * becomes [A, C, D], then [A, C], then [A, D, C], and finally [A, D, C, B].
     */
    private fun swap() {

        val old = adapter.getSpots()
        val new = mutableListOf<Spot>().apply {
            addAll(old)
            val first = removeAt(manager.topPosition)
            val last = removeAt(this.size - 1)
            add(manager.topPosition, last)
            add(first)
        }
        val callback = SpotDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.setSpots(new)
        result.dispatchUpdatesTo(adapter)
    }

    /**
     * Each call builds a new Spot with the same field values. addFirst, addLast and replace use it
     * to add single cards outside the random deal.
     */
    private fun createSpot(): Spot {

        return Spot(
            name = "Ainara",
            city = "18 Years,",
            url = R.drawable.image1,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
    }

    /**
     * Kept as a field so successive createSpots calls draw from one generator rather than seeding
     * a new one each time.
     */
    var rand = Random()

    /**
     * Builds sixty Spot entries that differ only in name, city text and drawable. It then deals 50
     * distinct ones in random order. Each call constructs new Spot objects, so the list returned
     * shares no objects with earlier batches.
     */
    private fun createSpots(): List<Spot> {

        val design1 = Spot(
            name = "Ainara, ",
            city = "18 Years",
            url = R.drawable.image1,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design2 = Spot(
            name = "Alva, ",
            city = "26 Years",
            url = R.drawable.image2,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design3 = Spot(
            name = "Anais, ",
            city = "23 Years",
            url = R.drawable.image3,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design4 = Spot(
            name = "Arlet, ",
            city = "25 Years",
            url = R.drawable.image4,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design5 = Spot(
            name = "Azzurra, ",
            city = "20 Years",
            url = R.drawable.image5,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design6 = Spot(
            name = "Brisa, ",
            city = "19 Years",
            url = R.drawable.image6,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design7 = Spot(
            name = "Capucine, ",
            city = "28 Years",
            url = R.drawable.image7,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design8 = Spot(
            name = "Corisande, ",
            city = "22 Years",
            url = R.drawable.image8,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design9 = Spot(
            name = "Elettra, ",
            city = "27 Years",
            url = R.drawable.image9,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )


        val design10 = Spot(
            name = "Dasha, ",
            city = "18 Years",
            url = R.drawable.image10,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design11 = Spot(
            name = "Demetria, ",
            city = "24 Years",
            url = R.drawable.image11,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design12 = Spot(
            name = "Emiliana, ",
            city = "21 Years",
            url = R.drawable.image12,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design13 = Spot(
            name = "Evadne, ",
            city = "23 Years",
            url = R.drawable.image13,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design14 = Spot(
            name = "Fenna, ",
            city = "29 Years",
            url = R.drawable.image14,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design15 = Spot(
            name = "Fiorella, ",
            city = "26 Years",
            url = R.drawable.image15,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design16 = Spot(
            name = "Gala, ",
            city = "19 Years",
            url = R.drawable.image16,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design17 = Spot(
            name = "Giovanna, ",
            city = "20 Years",
            url = R.drawable.image17,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design18 = Spot(
            name = "Griselda, ",
            city = "23 Years",
            url = R.drawable.image18,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design19 = Spot(
            name = "Ilaria, ",
            city = "21 Years",
            url = R.drawable.image19,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )


        val design20 = Spot(
            name = "Iria, ",
            city = "19 Years",
            url = R.drawable.image20,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design21 = Spot(
            name = "Juna, ",
            city = "22 Years",
            url = R.drawable.image21,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design22 = Spot(
            name = "Leire, ",
            city = "24 Years",
            url = R.drawable.image22,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design23 = Spot(
            name = "Liesl, ",
            city = "25 Years",
            url = R.drawable.image23,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design24 = Spot(
            name = "Madelief, ",
            city = "23 Years",
            url = R.drawable.image24,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )


        val design25 = Spot(
            name = "Mafalda, ",
            city = "18 Years",
            url = R.drawable.image25,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design26 = Spot(
            name = "Minette, ",
            city = "19 Years",
            url = R.drawable.image26,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design27 = Spot(
            name = "Nerea, ",
            city = "23 Years",
            url = R.drawable.image27,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design28 = Spot(
            name = "Odile, ",
            city = "21 Years",
            url = R.drawable.image28,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design29 = Spot(
            name = "Perdita, ",
            city = "20 Years",
            url = R.drawable.image29,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )


        val design30 = Spot(
            name = "Ravenna, ",
            city = "22 Years",
            url = R.drawable.image30,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design31 = Spot(
            name = "Rosalia, ",
            city = "28 Years",
            url = R.drawable.image31,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design32 = Spot(
            name = "Sigrid, ",
            city = "26 Years",
            url = R.drawable.image32,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design33 = Spot(
            name = "Solene, ",
            city = "26 Years",
            url = R.drawable.image33,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design34 = Spot(
            name = "Svea, ",
            city = "24 Years",
            url = R.drawable.image34,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design35 = Spot(
            name = "Tiril, ",
            city = "23 Years",
            url = R.drawable.image35,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design36 = Spot(
            name = "Veerle, ",
            city = "19 Years",
            url = R.drawable.image36,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design37 = Spot(
            name = "Zosia, ",
            city = "20 Years",
            url = R.drawable.image37,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design38 = Spot(
            name = "Amelie, ",
            city = "23 Years",
            url = R.drawable.image38,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design39 = Spot(
            name = "Antonina, ",
            city = "21 Years",
            url = R.drawable.image39,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design40 = Spot(
            name = "Aurelie, ",
            city = "21 Years",
            url = R.drawable.image40,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design41 = Spot(
            name = "Belen, ",
            city = "18 Years",
            url = R.drawable.image41,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design42 = Spot(
            name = "Calixta, ",
            city = "22 Years",
            url = R.drawable.image42,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design43 = Spot(
            name = "Esperanza, ",
            city = "21 Years",
            url = R.drawable.image43,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design44 = Spot(
            name = "Faustine, ",
            city = "23 Years",
            url = R.drawable.image44,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design45 = Spot(
            name = "Fenne, ",
            city = "25 Years",
            url = R.drawable.image45,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design46 = Spot(
            name = "Flavia, ",
            city = "29 Years",
            url = R.drawable.image46,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design47 = Spot(
            name = "Giada, ",
            city = "29 Years",
            url = R.drawable.image47,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design48 = Spot(
            name = "Gisele, ",
            city = "23 Years",
            url = R.drawable.image48,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design49 = Spot(
            name = "Hedda, ",
            city = "22 Years",
            url = R.drawable.image49,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design50 = Spot(
            name = "Ilsa, ",
            city = "24 Years",
            url = R.drawable.image50,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )

        val design51 = Spot(
            name = "Irina, ",
            city = "21 Years",
            url = R.drawable.image51,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design52 = Spot(
            name = "Leonie, ",
            city = "20 Years",
            url = R.drawable.image52,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design53 = Spot(
            name = "Lotte, ",
            city = "20 Years",
            url = R.drawable.image53,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design54 = Spot(
            name = "Maelie, ",
            city = "25 Years",
            url = R.drawable.image54,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design55 = Spot(
            name = "Majken, ",
            city = "21 Years",
            url = R.drawable.image55,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design56 = Spot(
            name = "Mathilde, ",
            city = "26 Years",
            url = R.drawable.image56,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design57 = Spot(
            name = "Mignon, ",
            city = "20 Years",
            url = R.drawable.image57,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design58 = Spot(
            name = "Solveig, ",
            city = "18 Years",
            url = R.drawable.image58,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design59 = Spot(
            name = "Mattea, ",
            city = "19 Years",
            url = R.drawable.image59,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )
        val design60 = Spot(
            name = "Rafaella, ",
            city = "19 Years",
            url = R.drawable.image60,
            message = "I Love to make new friends, message me and we'll get to know each other.",
            h = true,
            online = true
        )


        // Records the numbers already drawn in this call, so the same entry is never added twice
        // within one batch.
        val check = arrayListOf<Int>()
        val spots = ArrayList<Spot>()

        // Pick 50 distinct random profiles
        for (i in 0 until 50) {
            var getRand = rand.nextInt(60) + 1
            // Every pick lies in 1..60. The loop ends because only 50 of those 60 values are ever
            // needed.
            while (check.contains(getRand)) {
                // When the 50th pick is made, 49 numbers are taken, so each draw repeats with
                // chance 49/60. That averages about 60/11, or 5.5, draws for the last pick.
                getRand = rand.nextInt(60) + 1
            }

            check.add(getRand)
            // Every value from 1 to 60 has a branch, so each of the 50 loop passes adds exactly
            // one spot and the batch always holds 50.
            when (getRand) {
                1 -> spots.add(design1)
                2 -> spots.add(design2)
                3 -> spots.add(design3)
                4 -> spots.add(design4)
                5 -> spots.add(design5)
                6 -> spots.add(design6)
                7 -> spots.add(design7)
                8 -> spots.add(design8)
                9 -> spots.add(design9)
                10 -> spots.add(design10)
                11 -> spots.add(design11)
                12 -> spots.add(design12)
                13 -> spots.add(design13)
                14 -> spots.add(design14)
                15 -> spots.add(design15)
                16 -> spots.add(design16)
                17 -> spots.add(design17)
                18 -> spots.add(design18)
                19 -> spots.add(design19)
                20 -> spots.add(design20)
                21 -> spots.add(design21)
                22 -> spots.add(design22)
                23 -> spots.add(design23)
                24 -> spots.add(design24)
                25 -> spots.add(design25)
                26 -> spots.add(design26)
                27 -> spots.add(design27)
                28 -> spots.add(design28)
                29 -> spots.add(design29)
                30 -> spots.add(design30)
                31 -> spots.add(design31)
                32 -> spots.add(design32)
                33 -> spots.add(design33)
                34 -> spots.add(design34)
                35 -> spots.add(design35)
                36 -> spots.add(design36)
                37 -> spots.add(design37)
                38 -> spots.add(design38)
                39 -> spots.add(design39)
                40 -> spots.add(design40)
                41 -> spots.add(design41)
                42 -> spots.add(design42)
                43 -> spots.add(design43)
                44 -> spots.add(design44)
                45 -> spots.add(design45)
                46 -> spots.add(design46)
                47 -> spots.add(design47)
                48 -> spots.add(design48)
                49 -> spots.add(design49)
                50 -> spots.add(design50)
                51 -> spots.add(design51)
                52 -> spots.add(design52)
                53 -> spots.add(design53)
                54 -> spots.add(design54)
                55 -> spots.add(design55)
                56 -> spots.add(design56)
                57 -> spots.add(design57)
                58 -> spots.add(design58)
                59 -> spots.add(design59)
                60 -> spots.add(design60)

            }

        }
        // Shuffles the dealt spots in place before they are returned.
        Collections.shuffle(spots)
        // Each call deals its own 50, so paging appends them after the cards already dealt.
        return spots
    }

    /**
     * Returns true if any network entry typed WIFI or MOBILE reports itself connected. Other
     * network types do not count, and an empty array gives false.
     */
    private fun haveNetworkConnection(): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        for (ni in netInfo) {
            if (ni.typeName.equals("WIFI", ignoreCase = true))
                if (ni.isConnected)
                    haveConnectedWifi = true
            if (ni.typeName.equals("MOBILE", ignoreCase = true))
                if (ni.isConnected)
                    haveConnectedMobile = true
        }
        return haveConnectedWifi || haveConnectedMobile
    }
    override fun onDestroy() {
        // Releases the banner before the superclass tears the activity down.
        mAdView.destroy()
        super.onDestroy()
    }

    private fun loadBanner() {
        // The ad unit and size must both be set before loadAd, since the request is made with the
        // values the view holds at that moment.
        mAdView.adUnitId = getString(R.string.admob_banner_ad_id2)

        mAdView.setAdSize(getAdSize())
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Measured from the container the banner sits in, so the ad width follows the container
        // rather than the whole display once layout has happened.
        var adWidthPixels = findViewById<FrameLayout>(R.id.ad_view_container).width.toFloat()


        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        // Returns an anchored adaptive size: the given width with a height the ads library chooses
        // for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Starts an asynchronous load. The field stays as it was until a callback runs, so a tap made
     * meanwhile still sees null and opens the chat directly.
     */
    fun requestMActivityInterstitial() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_ad_id1),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(interstitialAdFailed: LoadAdError) {
                    // Handle the error
                    mInterstitialAdMActivity = null
                    // Nothing retries here. The next message or cancel tap that finds the field
                    // null requests a new ad.
                    Log.d("INTERSTITIAL FAILED", "==========================================")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("INTERSTITIAL LOADED", "==========================================")
                    // A fresh set of full-screen callbacks is attached to every ad that loads, so
                    // each shown ad leads to goNext and a new request.
                    mInterstitialAdMActivity = interstitialAd

                    // Listen for full-screen events
                    mInterstitialAdMActivity?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when ad fails to show: drop it and open the chat anyway.
                                mInterstitialAdMActivity = null
                                // A failed show still opens the chat, so a tap that chose the ad
                                // branch is not lost.
                                requestMActivityInterstitial()
                                goNext()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAdMActivity = null
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                requestMActivityInterstitial()
                                // The chat screen opens once the ad is closed. This callback
                                // covers every show of mInterstitialAdMActivity, from the message
                                // button and from cancel.
                                goNext()
                            }
                        }

                    // Runs after the field and callbacks are set, so nothing reads a loaded ad
                    // before its callbacks are in place.
                    super.onAdLoaded(interstitialAd)
                }
            })
    }

    /**
     * Same load cycle as requestMActivityInterstitial, but it fills the field used by both swipes
     * and rewinds, and none of its callbacks navigate.
     */
    fun requestRewindInterstitial() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_ad_id2),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(interstitialAdFailed: LoadAdError) {
                    // Handle the error
                    mInterstitialAdRewind = null
                    // On failure the field stays null, and the next swipe or rewind that passes
                    // its counter check requests again.
                    Log.d("INTERSTITIAL FAILED", "==========================================")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("INTERSTITIAL LOADED", "==========================================")
                    // Reassigning this field replaces any ad loaded earlier, since a swipe and a
                    // rewind can each start a request before either returns.
                    mInterstitialAdRewind = interstitialAd

                    // Listen for full-screen events
                    mInterstitialAdRewind?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when ad fails to show: drop it for a fresh one.
                                mInterstitialAdRewind = null
                                // After a failed show the user stays on the card stack, and a
                                // replacement load starts at once.
                                requestRewindInterstitial()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAdRewind = null
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                            }

                            // Dismissing the ad only requests the next one; the card stack stays
                            // where it was.
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                requestRewindInterstitial()
                            }
                        }
                    super.onAdLoaded(interstitialAd)
                }
            })
    }

    /**
     * Starts a new MessageActivity on each call without finishing this one, so back from the chat
     * returns to the same card stack.
     */
    fun goNext(){
        val intent = Intent(this, MessageActivity::class.java)
        // The extra carries the current value of name, read from the card most recently reported
        // by onCardAppeared.
        intent.putExtra("name",name)
        startActivity(intent)
    }



}
