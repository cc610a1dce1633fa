package norneria.europeanchattingapp.europedatingsite

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Binds each Spot to a swipe card and owns the report dialogs and the interstitial shared by all
 * cards.
 */
class CardStackAdapter(var context: Context?, private var spots: List<Spot> = emptyList()) : RecyclerView.Adapter<CardStackAdapter.ViewHolder>() {

    fun getSpots() = spots

    fun setSpots(spots: List<Spot>) { this.spots = spots }

    /*This is the dialog which will appear if user press the report button*/
    internal lateinit var reportDialog:Dialog
    /*This is the dialog which will appear after successful report
    and will update to the user that the report has been successful*/
    internal lateinit var afterReport:Dialog
    /*This is the Report On Image button*/
    internal lateinit var reportImage:TextView
    /*This is the radio group holding the report options*/
    internal lateinit var reportRadioGroup: RadioGroup
    /*This button is used to finish afterDialog*/
    internal lateinit var ok:TextView

    /*These variables are used for facebook interstitial ad*/
    lateinit var fInterstitialAd: InterstitialAd
    lateinit var fAdListener: InterstitialAdListener

    /*This count is used to keep the count of interstitial ad displayed*/
    var count=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Intializing the facebook ad
        fInterstitialAd = InterstitialAd(context, context!!.getString(R.string.fb_m_interstitial))
        // Create listeners for the Interstitial Ad
        fAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {

            }

            override fun onInterstitialDismissed(ad: Ad) {
                // An interstitial can be shown only once, so the next one is loaded as soon as
                // this one closes.
                requestFacebookInterstitial()
            }

            override fun onError(ad: Ad, adError: AdError) {}

            override fun onAdLoaded(ad: Ad) {}

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }
        requestFacebookInterstitial()

        /*Now intistializing the dialog which would appear when the report button is pressed*/
        reportDialog = Dialog(context!!, R.style.FullHeightDialog)
        reportDialog.setContentView(R.layout.reportdialog)
        reportDialog.setCancelable(true)
        reportImage = reportDialog.findViewById<TextView>(R.id.reportImage)
        reportRadioGroup = reportDialog.findViewById<RadioGroup>(R.id.report_radio_group)

        reportImage.setOnClickListener {
            // A value of -1 means no report option is selected.
            if(reportRadioGroup.checkedRadioButtonId!=-1){

                //now check for the type of connection
                if (haveNetworkConnection()) {

                    reportRadioGroup.clearCheck()
                    reportDialog.cancel()
                    // afterReport is assigned later in this method than this listener. It is set
                    // by the time a click can run this code.
                    afterReport.show()

                } else {
                    //----------------------------------------------------------------
                    //----          We need network connection to proceed!
                    //----------------------------------------------------------------
                    Toast.makeText(context,"We need network connection to proceed!", Toast.LENGTH_SHORT).show()
                }

            }

            else {
                //User haven't selected the report
                Toast.makeText(context,"Please select an option before making a report!", Toast.LENGTH_SHORT).show()

            }
        }

        /*Now intisalizing the dialog which will appear when the report is submitted*/
        afterReport = Dialog(context!!, R.style.FullHeightDialog)
        afterReport.setContentView(R.layout.afterreport)
        afterReport.setCancelable(true)
        ok = afterReport.findViewById(R.id.ok)
        ok.setOnClickListener {
            afterReport.cancel()
        }

        val view = inflater.inflate(R.layout.item_spot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val spot = spots[position]

        holder.reportBtn.setOnClickListener {


            if (haveNetworkConnection()) {

                // Clearing first keeps a choice from an earlier report from carrying over into
                // this dialog.
                reportRadioGroup.clearCheck()
                reportDialog.show()

            } else {
                //----------------------------------------------------------------
                //----          We need network connection to proceed!
                //----------------------------------------------------------------
                Toast.makeText(context,"We need network connection to proceed!", Toast.LENGTH_SHORT).show()
            }


        }

        holder.name.text = spot.name
        holder.city.text = spot.city

        // Glide ties this load to the view, so a recycled holder's earlier image request is
        // replaced, not shown late.
        Glide.with(holder.image)
                .load(spot.url)
                .into(holder.image)


        //Show the user as online
        holder.onlineStatusText.text="Online"
        holder.onlineStatusSymbol .setImageResource(R.drawable.greendot)



        holder.info.setOnClickListener {


            if (haveNetworkConnection()) { //User have the have the either Mobile Network or Wifi Connection
                //Pass on the image, message, name and city to the detailed activity
                //for showing more information about the person


                val intent = Intent(context, DetailedActivity::class.java)
                intent.putExtra("image", spot.url)
                intent.putExtra("message", spot.message)
                intent.putExtra("name", spot.name)
                // The city is sent under the "age" key, so the receiving screen must read it by
                // that name.
                intent.putExtra("age", spot.city)

                // The detail screen starts first, so an interstitial shown right after appears on
                // top of it.
                context!!.startActivity(intent)
                // The ad shows on at most every other opening of the detail screen. A shown ad
                // sets count to 1, and the next click only resets it to 0. If no ad is loaded,
                // count stays 0 and a new load is requested, so the next click tries again.
                if (count < 1) { //To only show user interstitial every other time
                    //Show interstital then

                    if (fInterstitialAd.isAdLoaded) {
                        // Show the ad
                        fInterstitialAd.show()
                        // Increase the count
                        // This count is adding the number of times interstital ad is displayed
                        count += 1
                    } else {
                        requestFacebookInterstitial()
                    }


                } else {
                    count = 0
                }


            } else {
                //----------------------------------------------------------------
                //----          We need network connection to proceed!
                //----------------------------------------------------------------
                Toast.makeText(context,"We need network connection to proceed!", Toast.LENGTH_SHORT).show()
            }


        }


    }

    override fun getItemCount(): Int {
        return spots.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView
        var city :TextView
        var image: ImageView
        var info : ImageView

        var onlineStatusText:TextView
        var onlineStatusSymbol :ImageView

        var reportBtn:TextView
        init {
            name = view.findViewById(R.id.item_name)
            city = view.findViewById(R.id.item_city)
            image = view.findViewById(R.id.item_image)
            info = view.findViewById(R.id.info)

            onlineStatusText= view.findViewById(R.id.onlineStatusText)
            onlineStatusSymbol  = view.findViewById(R.id.onlineStatusSymbol)

            reportBtn = view.findViewById(R.id.reportBtn);

        }
    }

    /**
     *This function will request facebook interstitial ad
     */
    fun requestFacebookInterstitial() {
        // Load the interstitial ad with the listener configuration
        val loadAdConfig = fInterstitialAd.buildLoadAdConfig()
                .withAdListener(fAdListener)
                .build()
        fInterstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Returns true only if at least one Wi-Fi or mobile network reports connected. Any other
     * network type is ignored, and an empty list gives false.
     */
    private fun haveNetworkConnection(): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false

        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        for (ni in netInfo) {
            if (ni.typeName.equals("WIFI", ignoreCase = true))
                if (ni.isConnected) haveConnectedWifi = true
            if (ni.typeName.equals("MOBILE", ignoreCase = true))
                if (ni.isConnected) haveConnectedMobile = true
        }
        return haveConnectedWifi || haveConnectedMobile
    }


}
