/*
 * A start screen that sets up Mobile Ads and Audience Network, asks for ad consent when its status
 * is unknown, and loads an adaptive banner and an interstitial. The banner's load result unlocks
 * the search button, which also needs a network and a ticked privacy checkbox. Taps on the policy
 * buttons or the search button either show the loaded interstitial or, when none is ready,
 * navigate at once and request a new one. The shared toPolicy flag, set just before show(), tells
 * the interstitial's dismiss or failure callback whether to open PrivacyPolicy or MainActivity.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AudienceNetworkAds
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.net.URL

class SuperMain : AppCompatActivity() {
    /**
     * A tap tries to show an interstitial only while this is above 2, so starting at 3 makes the
     * very first tap eligible.
     */
    var interCheck = 3
    lateinit var termsAndConditionsButton: Button
    lateinit var privacyPolicyButton: Button
    lateinit var privacyPolicyCheckBox: CheckBox
    lateinit var startDialog: Dialog
    lateinit var mAdView: AdView
    lateinit var form: ConsentForm
    lateinit var searchBtn: Button
    var mInterstitialAd: InterstitialAd? = null
    lateinit var progressBar: ProgressBar
    /**
     * Read from the "myPref" preferences under "priv"; while it is null, the start dialog is shown
     * in onCreate.
     */
    var prefCheck: String? = null
    /**
     * Stays 0 until the banner has loaded or failed; until then the search button only shows a
     * wait message.
     */
    var bannerLoading = 0
    // Set by the tap that shows the interstitial: Terms and Privacy Policy go on to the policy.
    var toPolicy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_main)
        MobileAds.initialize(this) { }

        // Consent is checked right after SDK setup, so an unknown status brings up the form before
        // the user interacts.
        checkAdConsent()

        AudienceNetworkAds.initialize(this)

        startDialog = Dialog(this, R.style.FullHeightDialog)
        startDialog.setContentView(R.layout.startdialog)
        startDialog.setCancelable(true)

        privacyPolicyCheckBox = findViewById(R.id.privacy_policy_checkbox)
        privacyPolicyButton = findViewById(R.id.privacy_policy_button)
        termsAndConditionsButton = findViewById(R.id.terms_conditions_button)

        // With a network, a ready interstitial is shown and its dismiss callback opens the policy;
        // with none ready, one is requested and the policy opens right away. Without a network the
        // tap does nothing and gives no message.
        termsAndConditionsButton.setOnClickListener {


            if (haveNetworkConnection()) {

                if (interCheck > 2) {
                    if (mInterstitialAd != null) {
                        toPolicy = true
                        mInterstitialAd!!.show(this@SuperMain)

                    } else {

                        requestInterstitial()

                        goToPrivacyPolicy()

                    }

                } else {
                    interCheck++

                    goToPrivacyPolicy()
                }
            }

        }


        // Same flow as the Terms button, and it leads to the same PrivacyPolicy screen.
        privacyPolicyButton.setOnClickListener {


            if (haveNetworkConnection()) {

                if (interCheck > 2) {
                    if (mInterstitialAd != null) {
                        toPolicy = true
                        mInterstitialAd!!.show(this@SuperMain)
                    } else {


                        requestInterstitial()

                        goToPrivacyPolicy()

                    }

                } else {
                    interCheck++

                    goToPrivacyPolicy()

                }
            }

        }

        progressBar = findViewById(R.id.sm_pb)



        val sharedPreferences: SharedPreferences = this.getSharedPreferences("myPref", MODE_PRIVATE)

        prefCheck = sharedPreferences.getString("priv", null)
        if (prefCheck == null) startDialog.show()



        supportActionBar?.hide()


        searchBtn = findViewById(R.id.searchBtn)


        // The checks run in order (network, then banner settled, then checkbox), and each failure
        // shows its own message.
        searchBtn.setOnClickListener {
            if (haveNetworkConnection()){
            if (bannerLoading != 0) {


                if (privacyPolicyCheckBox.isChecked) {

                    if (interCheck>2) {
                        if (mInterstitialAd != null) {
                            // False routes the dismiss callback to MainActivity rather than the
                            // policy.
                            toPolicy = false
                            mInterstitialAd!!.show(this@SuperMain)

                        } else {
                            // No ad ready: loading starts for a later tap and the user goes on
                            // without waiting.
                            requestInterstitial()
                            goNext()

                        }

                    }else{
                        interCheck++
                    }


                } else {
                    Toast.makeText(this, "You need to accept privacy policy!", Toast.LENGTH_SHORT)
                        .show()
                    privacyPolicyCheckBox.error =
                        "You need to accept privacy policy to start using this app!"

                }
            }
            else{
                Toast.makeText(this,"Please wait while the app is processing!",Toast.LENGTH_SHORT).show()
            }
        }else{
            Toast.makeText(this,"We need network connection to proceed!",Toast.LENGTH_SHORT).show()

            }
        }

        // The banner is added to its container before loadBanner runs, because adSize reads that
        // container's width.
        mAdView = AdView(this)

        val adContainer: FrameLayout = findViewById(R.id.ad_view_container)
        adContainer.addView(mAdView)
        loadBanner()

        // Success and failure end the same way, so a missing ad never keeps the search button
        // locked.
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {

                bannerLoading = 1
                progressBar.visibility = View.GONE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                bannerLoading = 1
                progressBar.visibility = View.GONE
            }


        }





        requestInterstitial()

    }


    override fun onDestroy() {
        // The banner is released before the activity is torn down.
        mAdView.destroy()
        super.onDestroy()
    }

    private fun loadBanner() {

        mAdView.adUnitId = this.getString(R.string.admob_banner_ad_id1)
        mAdView.setAdSize(adSize)

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()


        // Start loading the ad in the background.
        mAdView.loadAd(adRequest)

    }

    /**
     * Converts a pixel width to dp for the adaptive banner. For example, 1080 px at density 2.75
     * gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    private val adSize: AdSize
        get() {
            // Use the container width for the ad, falling back to the screen width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = findViewById<FrameLayout>(R.id.ad_view_container).width.toFloat()
            // In onCreate the container usually hasn't been laid out yet, so its width reads 0 and
            // the full screen width is used.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * True when any network whose type name is WIFI or MOBILE (any case) is connected. Other types
     * count as no connection, and an empty list gives false.
     */
    private fun haveNetworkConnection(): Boolean {
        var wifiConnected = false
        var mobileConnected = false

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = cm.allNetworkInfo
        for (networkInf in networkInfo) {
            if (networkInf.typeName.equals("WIFI", ignoreCase = true)) {
                if (networkInf.isConnected) {
                    wifiConnected = true
                }
            }
            if (networkInf.typeName.equals("MOBILE", ignoreCase = true)) {
                if (networkInf.isConnected) {
                    mobileConnected = true

                }
            }


        }

        return wifiConnected || mobileConnected

    }

    /**
     * Builds a form that offers both personalized and non-personalized ads and shows it as soon as
     * it has loaded.
     */
    private fun displayConsentForm() {
        val privacyUrl =
            URL(resources.getString(R.string.privacy_policy_url))
        val formListener: ConsentFormListener = object : ConsentFormListener() {
            override fun onConsentFormLoaded() {
                super.onConsentFormLoaded()
                form.show()
            }

            override fun onConsentFormError(errorDescription: String) {
                super.onConsentFormError(errorDescription)
                // If the form can't load, the status is set to PERSONALIZED, so no consent choice
                // is recorded from the user.
                ConsentInformation.getInstance(this@SuperMain).consentStatus =
                    ConsentStatus.PERSONALIZED
            }
        }
        // The field is assigned before load(), so the loaded callback's form.show() finds it set.
        form = ConsentForm.Builder(this, privacyUrl)
            .withListener(formListener)
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build()
        form.load()
    }

    /**
     * Requests the status for the publisher id, and only UNKNOWN leads to the form.
     */
    private fun checkAdConsent() {
        val consentInformation = ConsentInformation.getInstance(this)
        val publisherId: Array<String> = arrayOf(this.resources.getString(R.string.admob_publisher_id))
        consentInformation.requestConsentInfoUpdate(publisherId, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    displayConsentForm()
                }
            }

            // A failed update is ignored: no form is shown and ads still load.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
            }
        })
    }

    /**
     * Loads one interstitial into mInterstitialAd and attaches the callbacks that chain the next
     * load and the navigation after each showing.
     */
    fun requestInterstitial() {

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            this.getString(R.string.admob_interstitial_ad_id1),
            adRequest,
            object : InterstitialAdLoadCallback() {


                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("INTERSTITIAL LOADED", "==========================================")

                    // Once stored, the next eligible tap shows this ad instead of navigating
                    // directly.
                    mInterstitialAd = interstitialAd



                    mInterstitialAd!!.fullScreenContentCallback = object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {

                            // The next ad is preloaded before navigating, so a later tap can show
                            // it.
                            requestInterstitial()


                            if (toPolicy) goToPrivacyPolicy() else goNext()

                        }

                        override fun onAdShowedFullScreenContent() {

                            // Cleared as soon as the ad appears, so a tap during or after it can't
                            // show the same ad a second time.
                            mInterstitialAd = null

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // The ad can't be shown (it expired, say): drop it and go on.
                            mInterstitialAd = null
                            requestInterstitial()
                            if (toPolicy) goToPrivacyPolicy() else goNext()
                        }

                    }


                    super.onAdLoaded(interstitialAd)

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // With the field null, taps navigate directly and trigger a new request.
                    mInterstitialAd = null

                    Log.d("INTERSTITIAL FAILED", "==========================================")


                }
            })


    }

    /**
     * Opens MainActivity. This activity stays on the back stack, so back returns here.
     */
    internal fun goNext() {

        startActivity(Intent(this, MainActivity::class.java))


    }


    private fun goToPrivacyPolicy() {

        // Opens PrivacyPolicy on top of this screen.
        startActivity(Intent(this,PrivacyPolicy::class.java))
    }

}
