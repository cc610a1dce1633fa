/*
 * Shows one profile's name, age, picture and message, all taken from the launching Intent's
 * extras, under an adaptive banner ad, and offers a two-step report flow. onCreate wires
 * everything: it adds an AdView to the container, starts the banner load, and hides the spinner
 * once the ad either loads or fails. It also builds two dialogs, a report form and a confirmation.
 * Tapping the report link opens the form only while Wi-Fi or mobile data is connected; submitting
 * needs a chosen option and a connection, then closes the form and shows the confirmation.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class DetailedActivity : AppCompatActivity() {
    lateinit var name:TextView
    lateinit var age:TextView
    lateinit var img:ImageView
    lateinit var message:TextView
    lateinit var backBtn:ImageView
    lateinit var detailedReport:TextView
    internal lateinit var ok: TextView
    internal lateinit var reportImage: TextView
    internal lateinit var reportDialog: Dialog
    internal lateinit var afterReport: Dialog
    internal lateinit var reportRadioGroup: RadioGroup
    lateinit var mAdView: AdView
    lateinit var progressBar: ProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed)
        progressBar=findViewById(R.id.pb)
        detailedReport=findViewById(R.id.detailed_report)

        mAdView = AdView(this)
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        // findViewById returns null if the layout has no ad_view_container, and the !! then
        // throws.
        adContainer!!.addView(mAdView)
        loadBanner()

        // Both outcomes hide the spinner, so it disappears whether the banner arrives or fails.
        mAdView.adListener=object: AdListener() {
            override fun onAdLoaded() {
                progressBar.visibility= View.GONE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                progressBar.visibility= View.GONE
            }
        }

        // The lambda uses reportDialog and reportRadioGroup, which are assigned further down; this
        // works because a click can only arrive after onCreate returns.
        detailedReport.setOnClickListener{
            if(haveNetworkConnection()) {
                // Clearing here means a choice from an earlier visit never carries into a new
                // report.
                reportRadioGroup.clearCheck()
                reportDialog.show()
            }
            else
                Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT).show()
        }

        reportDialog=Dialog(this, R.style.FullHeightDialog)
        reportDialog.setContentView(R.layout.reportdialog)
        reportDialog.setCancelable(true)
        reportImage=reportDialog.findViewById(R.id.reportImage)
        reportRadioGroup=reportDialog.findViewById(R.id.report_radio_group)
        reportImage.setOnClickListener{
            // checkedRadioButtonId is -1 while no button in the group is checked, so a report
            // needs a selected reason.
            if (reportRadioGroup.checkedRadioButtonId!=-1) {
                if(haveNetworkConnection()) {
                    reportRadioGroup.clearCheck()
                    // This handler only closes the form and shows the confirmation; it sends no
                    // report data anywhere.
                    reportDialog.cancel()
                    afterReport.show()
                }
                else
                    Toast.makeText(this, "We need network connection to proceed!", Toast.LENGTH_SHORT).show()
            }
            else {
                Toast.makeText(this,"Please select an option before making a report!",Toast.LENGTH_SHORT).show()
            }
        }

        afterReport=Dialog(this,R.style.FullHeightDialog)
        afterReport.setContentView(R.layout.afterreport)
        afterReport.setCancelable(true)
        ok=afterReport.findViewById(R.id.ok)
        ok.setOnClickListener {
            afterReport.cancel()
        }

        backBtn=findViewById(R.id.backBtn)
        img=findViewById(R.id.detailedimage)
        age=findViewById(R.id.detailedage)
        name=findViewById(R.id.detailedname)
        message=findViewById(R.id.detailedmessage)

        // A missing string extra gives null, which leaves the text view empty; a missing image
        // extra falls back to 0.
        name.setText(intent.getStringExtra("name"))

        age.setText(intent.getStringExtra("age"))

        img.setImageResource(intent.getIntExtra("image",0))

        message.setText(intent.getStringExtra("message"))

        // The on-screen back arrow behaves like the system back action.
        backBtn.setOnClickListener{
            onBackPressed()
        }
    }

    override fun onDestroy() {
        mAdView.destroy()
        super.onDestroy()
    }

    /**
     * The unit id and size are set on the AdView before loadAd, which the ads SDK requires.
     */
    private fun loadBanner() {
        mAdView.adUnitId = getString(R.string.admob_banner_ad_id3)
        mAdView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    /**
     * Recomputed on every read. For example, a 1080 px wide screen at density 2.75 gives 1080 /
     * 2.75 = 392.7, truncated to a 392 dp adaptive banner.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = findViewById<FrameLayout>(R.id.ad_view_container).width.toFloat()
            // The container width is 0 when it has not been laid out yet, as is usual when called
            // from onCreate, so the full screen width is used instead.
            if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Returns true if any network whose type name is WIFI or MOBILE (case ignored) reports
     * connected; other types count as offline, and an empty list gives false.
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
}
