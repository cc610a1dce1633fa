/*
 * Runs a single chat screen in which each typed message is appended to an in-memory list that
 * MessagesAdapter shows in a RecyclerView. onCreate wires every part in order: the native banner
 * ad, the report dialogs, the interstitial ad, the name header, the status bar and the send
 * button. Reporting moves from reportButton to reportDialog to afterReport, and each step checks
 * the network first. Each send also uses the adCheck counter to decide whether to show the
 * interstitial, and the interstitial is reloaded after each dismissal. onDestroy releases both ad
 * objects.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

class MessageActivity : AppCompatActivity() {

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var mBox: EditText
    internal lateinit var send: ImageView
    internal var message: String = ""
    internal var messagesList = mutableListOf<String>()
    internal lateinit var messagesAdapter: MessagesAdapter
    internal lateinit var name: TextView
    internal lateinit var goBack: ImageView
    internal lateinit var reportDialog: Dialog
    internal lateinit var reportImage: TextView
    internal lateinit var reportButton: ImageView
    internal lateinit var reportRadioGroup: RadioGroup
    internal lateinit var ok: TextView
    internal lateinit var afterReport: Dialog
    internal lateinit var reportUser: TextView
    lateinit var fInterstitialAd: InterstitialAd
    lateinit var fAdListener: InterstitialAdListener
    /**
     * Counts sends since the last interstitial was shown; starting at 3 lets the first send show
     * an ad if one is loaded. After an ad is shown it drops to 0, so the next send only raises it
     * to 1 and the send after that can show again, meaning at most every second send shows an ad.
     */
    var adCheck = 3

    lateinit var nativeBannerAd: NativeBannerAd
    lateinit var nativeAdLayout: NativeAdLayout
    lateinit var adViewnative: LinearLayout
    lateinit var nativeAdListener: NativeAdListener
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        progressBar = findViewById(R.id.pb)

        nativeAdLayout = findViewById(R.id.native_ad_container)
        nativeBannerAd = NativeBannerAd(this, getString(R.string.fb_native_banner))
        nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {}
            override fun onError(ad: Ad, adError: AdError) { progressBar.visibility = View.GONE }
            override fun onAdLoaded(ad: Ad) {
                // Identity check, so callbacks for any other ad instance are ignored and only this
                // banner is inflated.
                if (nativeBannerAd !== ad) {
                    return
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd)
                Log.d("FB LOADED", "==========================================================================")
            }
            override fun onAdClicked(ad: Ad) {}
            // The spinner is hidden either when the banner logs an impression or when loading
            // fails, so it never stays up after a failed load.
            override fun onLoggingImpression(ad: Ad) { progressBar.visibility = View.GONE }
        }
        loadFacebookNativeAd()

        goBack = findViewById(R.id.goBack)
        name = findViewById(R.id.girlName)

        supportActionBar?.hide()

        reportButton = findViewById(R.id.message_report)
        reportDialog = Dialog(this, R.style.FullHeightDialog)
        reportDialog.setContentView(R.layout.reportdialog)
        reportDialog.setCancelable(true)
        reportImage = reportDialog.findViewById(R.id.reportImage)
        reportRadioGroup = reportDialog.findViewById(R.id.report_radio_group)
        reportImage.setOnClickListener {
            reportDialog.cancel()
            if (haveNetworkConnection()){
                afterReport.show()
            }
            else Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT).show()
        }
        // A report needs a chosen reason, and a checkedRadioButtonId of -1 means none is checked.
        // On success the choice is cleared, the dialog is closed and the confirmation dialog is
        // shown.
        reportImage.setOnClickListener {
            if(reportRadioGroup.checkedRadioButtonId != -1){
                if (haveNetworkConnection()){
                    reportRadioGroup.clearCheck()
                    reportDialog.cancel()
                    afterReport.show()
                }
                else Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT).show()
            }
            else Toast.makeText(this, "Please select an option before making a report!", Toast.LENGTH_SHORT).show()
        }
        // Clearing the group before showing means each report starts with no reason preselected.
        reportButton.setOnClickListener {
            if (haveNetworkConnection()){
                reportRadioGroup.clearCheck()
                reportDialog.show()
            }
            else Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT).show()
        }

        // afterReport is built after the listeners that use it, which is fine for a lateinit
        // because those listeners run only after onCreate has finished.
        afterReport = Dialog(this, R.style.FullHeightDialog)
        afterReport.setContentView(R.layout.afterreport)
        afterReport.setCancelable(true)
        ok = afterReport.findViewById(R.id.ok)
        ok.setOnClickListener { afterReport.cancel() }

        fInterstitialAd = InterstitialAd(this, getString(R.string.fb_m_interstitial))
        fAdListener = object : InterstitialAdListener{
            // Reloading on dismissal keeps a fresh ad ready for a later send.
            override fun onInterstitialDismissed(p0: Ad?) { requestFacebookInterstitial() }
            override fun onAdClicked(p0: Ad?) {}
            override fun onAdLoaded(p0: Ad?) {}
            override fun onError(p0: Ad?, p1: AdError?) {}
            override fun onInterstitialDisplayed(p0: Ad?) {}
            override fun onLoggingImpression(p0: Ad?) {}
        }
        requestFacebookInterstitial()

        // The screen needs a "name" extra, and the !! throws if the intent lacks one.
        val nameIntent = intent.getStringExtra("name")!!
        // Commas are stripped only to test for emptiness. For example "," becomes "" and shows
        // "Not Available!", while "Anna,25" is shown as "Anna 25".
        val bareName = nameIntent.replace(",","")
        if (bareName.isEmpty()){
            name.text = "Not Available!"
        }
        else{
            name.setText(nameIntent.replace(",", " "))
        }

        messagesAdapter = MessagesAdapter(messagesList)
        recyclerView = findViewById(R.id.recyclerView)
        mBox = findViewById(R.id.editText)
        send = findViewById(R.id.send)

        goBack.setOnClickListener { finish() }

        //::::::::::::::::::: CHANGING STATUS BAR COLOR ::::::::::::::::::::::::
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The primary dark colour is applied to the status bar only on API level M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }

        // :::::::::::::::::::: CHAT STARTS HERE ::::::::::::::::::::::::::::::
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = messagesAdapter

        // With a network, the message is added and then the interstitial logic runs. Without a
        // network, the screen shows a toast and closes.
        send.setOnClickListener {
            if (haveNetworkConnection()){
                // An empty box only shows a toast, but the ad logic below still runs for that tap.
                if (mBox.text.toString().isEmpty()){
                    Toast.makeText(this, "Message can't be empty!", Toast.LENGTH_SHORT).show()
                }
                else {
                    message = mBox.text.toString()
                    messagesList.add(message)
                    messagesAdapter.notifyDataSetChanged()
                    // Scrolls to the last index so the newest message is in view.
                    recyclerView.scrollToPosition(messagesList.size - 1)
                    mBox.setText("")
                }
                // With adCheck above zero, a loaded ad is shown and the counter is reset. If no ad
                // is ready, a load is started and the counter keeps its value, so the next send
                // tries again.
                if(adCheck > 0){
                    if (fInterstitialAd.isAdLoaded){
                        fInterstitialAd.show()
                        adCheck = 0
                    }
                    else requestFacebookInterstitial()
                }
                else adCheck++
            }
            else{
                Toast.makeText(this, "Internet connection not working, please try again later!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Both ads are destroyed before super.onDestroy so they don't outlive the activity.
     */
    override fun onDestroy() {
        fInterstitialAd.destroy()
        nativeBannerAd.destroy()
        super.onDestroy()
    }

    /**
     * Builds a new load config with fAdListener on each call. It runs once in onCreate, after each
     * dismissal, and whenever a send finds no ad loaded.
     */
    fun requestFacebookInterstitial(){
        val loadAdConfig = fInterstitialAd.buildLoadAdConfig().withAdListener(fAdListener).build()
        fInterstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Returns true if any network entry of type WIFI or MOBILE reports connected. Other types,
     * such as ETHERNET, don't count, so a device on only those types is treated as offline.
     */
    private fun haveNetworkConnection(): Boolean {
            var haveConnectedWifi = false
            var haveConnectedMobile = false
            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo: Array<NetworkInfo> = cm.allNetworkInfo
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

    //Fb Native Advance
    private fun inflateAd(nativeBannerAd: NativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView()

        // The banner layout is inflated with attachToRoot false and then added by hand, so each
        // load adds one more child to nativeAdLayout.
        adViewnative = LayoutInflater.from(this).inflate(R.layout.custom_native_banner, nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adViewnative)

        // Add the AdOptionsView
        val adChoicesContainer = adViewnative.findViewById<RelativeLayout>(R.id.ad_choices_container)
        // The options icon is bound to this ad and its container, and it is tinted black to match
        // the sponsored label.
        val adOptionsView = AdOptionsView(this, nativeBannerAd, nativeAdLayout)
        adOptionsView.setIconColor(ContextCompat.getColor(this, R.color.black))

        // The choices container is emptied first so it holds exactly one AdOptionsView.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adViewnative.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adViewnative.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adViewnative.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeIconView: MediaView = adViewnative.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction = adViewnative.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // there is no call to action.
        nativeAdCallToAction.visibility =
            if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Set the color.
        sponsoredLabel.setTextColor(ContextCompat.getColor(this, R.color.black))

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button take clicks, and nativeIconView is passed
        // as the ad's icon media view.
        nativeBannerAd.registerViewForInteraction(adViewnative, nativeIconView, clickableViews)

        // The container is shown only after all its views are filled in.
        nativeAdLayout.visibility = View.VISIBLE
    }

    /**
     * The result arrives in nativeAdListener, where onAdLoaded calls inflateAd and onError hides
     * the spinner.
     */
    private fun loadFacebookNativeAd(){
        val loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
        nativeBannerAd.loadAd(loadAdConfig)
    }
}
