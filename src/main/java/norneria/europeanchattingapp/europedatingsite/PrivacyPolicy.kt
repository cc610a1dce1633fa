/*
 * Shows the privacy policy under a banner ad and, once the user accepts, records the acceptance
 * and opens MainActivity, with an interstitial ad in between when one is ready. onCreate starts
 * loading an interstitial and the banner. The banner listener sets bannerLoading to 1 on load or
 * failure, and the accept button will not proceed before then or without Wi-Fi or mobile data.
 * Acceptance writes "priv" = "accepted" into the "myPref" preferences. With an interstitial
 * cached, navigation waits for its dismiss or show-failure callback; without one, a new load is
 * requested and goNext runs at once.
 */
package norneria.europeanchattingapp.europedatingsite

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class PrivacyPolicy : AppCompatActivity() {
    lateinit var mAdView: AdView
    var progressBar: ProgressBar?=null
    var accepted:Button?=null
    /**
     * Null means no interstitial is ready. The load callback sets it, and a failed load, a shown
     * ad or a failed show clears it.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Stays 0 until the banner load finishes either way; the accept button checks this.
     */
    var bannerLoading:Int=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        progressBar=findViewById(R.id.progress)
        accepted=findViewById(R.id.accepted)
        // The interstitial is requested first, so it has as long as possible to load before the
        // user taps Accept.
        requestInterstitial()

        mAdView = AdView(this)
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        adContainer!!.addView(mAdView)
        loadBanner()

        mAdView.adListener=object: AdListener() {
            override fun onAdLoaded() {
                bannerLoading=1
                progressBar!!.visibility= View.GONE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                bannerLoading=1
                progressBar!!.visibility= View.GONE
            }
        }

        accepted!!.setOnClickListener{
            if(haveNetworkConnection()) {
                // While the banner is still loading (0), the tap only shows a wait message and
                // nothing is saved.
                if(bannerLoading!=0) {
                    val mySharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE)
                    val myEditor = mySharedPreferences.edit()
                    myEditor.putString("priv", "accepted")
                    // apply writes to disk in the background, but reads of the same preferences in
                    // this process see the new value immediately.
                    myEditor.apply()

                    if (mInterstitialAd != null) {
                        // Navigation is left to the full-screen callbacks set in
                        // requestInterstitial, so goNext is not called here as well.
                        mInterstitialAd!!.show(this)
                    } else {
                        // No ad is ready, so one is requested for a later tap and the user moves
                        // on without waiting for it.
                        requestInterstitial()
                        goNext()
                    }
                }
                else
                    Toast.makeText(this,"Please wait while the app is processing!",Toast.LENGTH_SHORT).show()
            }
            else
                Toast.makeText(this,"We need network connection to proceed!",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        mAdView.destroy()
        super.onDestroy()
    }

    private fun loadBanner() {
        mAdView.adUnitId = getString(R.string.admob_banner_ad_id3)
        mAdView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // A zero width means the container has not been laid out yet, so the screen width is
            // used instead; the pixels are then divided by density to get dp.
            var adWidthPixels = findViewById<FrameLayout>(R.id.ad_view_container).width.toFloat()
            if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Only connected networks whose type name is WIFI or MOBILE count; an empty list returns
     * false.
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

    /**
     * Each call starts a fresh load. A successful load replaces mInterstitialAd and attaches the
     * callbacks before the ad can be shown; a failed load sets it to null.
     */
    fun requestInterstitial() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,getString(R.string.admob_interstitial_ad_id2), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
                Log.d("INTERSTITIAL FAILED", "==========================================")
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("INTERSTITIAL LOADED", "==========================================")
                mInterstitialAd = interstitialAd
                mInterstitialAd!!.fullScreenContentCallback=object: FullScreenContentCallback() {
                    // After the user closes the ad, a replacement is loaded and then MainActivity
                    // is opened.
                    override fun onAdDismissedFullScreenContent() {
                        requestInterstitial()
                        goNext()
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // The ad can't be shown (it expired, say): drop it and go on.
                        mInterstitialAd = null
                        requestInterstitial()
                        goNext()
                    }
                    override fun onAdShowedFullScreenContent() {
                        // An interstitial can be shown only once, so the reference is cleared as
                        // soon as it appears. A later tap then takes the no-ad branch until a new
                        // load finishes.
                        mInterstitialAd = null
                    }
                }
                super.onAdLoaded(interstitialAd)
            }
        })
    }

    /**
     * Starts MainActivity. It is called from the accept handler and from both full-screen
     * callbacks.
     */
    internal fun goNext(){
        val intent = Intent(this@PrivacyPolicy, MainActivity::class.java)
        startActivity(intent)
    }
}
