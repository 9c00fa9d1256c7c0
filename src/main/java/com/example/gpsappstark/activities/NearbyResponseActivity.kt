/*
 * Lists nearby places passed in by the launching intent and starts navigation to the one the user
 * taps. onCreate fills mArrayList from the serialized response extra and reads the icon,
 * background, origin and item name, then initRV hands the list to NearbyResponseAdapter with a
 * click listener. A tap calls startNavigation with the row position, which reads that feature's
 * coordinates and opens CompleteNavigationActivity. Without a network connection it shows a dialog
 * instead, whose settings button retries startNavigation for the same position.
 */
package com.example.gpsappstark.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.gpsappstark.R
import com.example.gpsappstark.adapters.NearbyResponseAdapter
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.api.models.Features
import com.example.gpsappstark.databinding.ActivityNearbyResponseBinding
import com.example.gpsappstark.interfaces.RvItemClickListener
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.CustomDialog

class NearbyResponseActivity : AppCompatActivity() {
    private var itemName: String = ""
    private lateinit var binding: ActivityNearbyResponseBinding
    /**
     * This is the same list instance the adapter displays, so click positions from the adapter
     * index directly into it.
     */
    private val mArrayList = ArrayList<Features>()
    private lateinit var adapter: NearbyResponseAdapter
    /**
     * The icon and bg resource ids default to 0 when the extras are missing and are passed
     * straight to the adapter.
     */
    private var icon = 0
    private var bg = 0
    private var originLatitude = 0.0
    private var originLongitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNearbyResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loading dialog is dismissed by a main-thread handler after 1500 ms, independent of
        // when the list is ready.
        CustomDialog.showDialog(this)
        Handler(Looper.getMainLooper()).postDelayed({
            CustomDialog.dismissDialog()
        }, 1500)
        AdsManagerAdmob.showAdMobBannerAd(
            this,
            binding.bannerLayout,
            "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        )

        icon = intent.getIntExtra("drawable", 0)
        bg = intent.getIntExtra("background", 0)
        if (intent.hasExtra("itemName")) {
            itemName = intent.getStringExtra("itemName")!!
        }
        originLatitude = intent.getDoubleExtra("originLatitude", 0.0)
        originLongitude = intent.getDoubleExtra("originLongitude", 0.0)
        // The response extra is cast to ArrayList<Features> and copied into mArrayList before
        // initRV runs, so the adapter sees every item on first layout.
        mArrayList.addAll(intent.getSerializableExtra("response") as ArrayList<Features>)
        initRV()
        Log.e("TAG", "onCreate: ${mArrayList[0].placeName}")
    }

    private fun initRV() {
        adapter =
            NearbyResponseAdapter(this@NearbyResponseActivity, mArrayList, icon, bg,
                object : RvItemClickListener{
                    override fun onClick(position: Int) {
                        startNavigation(position)
                    }
                })
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
    }

    /**
     * Connectivity is checked on every call, including retries from the no-internet dialog, so a
     * retry succeeds once the network returns.
     */
    private fun startNavigation(position: Int) {
        if (AppUtils.isNetworkAvailable(this)) {
            AdsManagerAdmob.showInterstitialAd(this) {

                Constants.isInterstitialAdShowing = false
                // Index 1 of coordinates is read as latitude and index 0 as longitude. For
                // example, [77.6, 12.5] gives destination latitude 12.5 and longitude 77.6.
                val destinationLatitude = mArrayList[position].geometry!!.coordinates[1]
                val destinationLongitude = mArrayList[position].geometry!!.coordinates[0]
                startActivity(
                    Intent(this, CompleteNavigationActivity::class.java)
                        .putExtra("originLatitude", originLatitude)
                        .putExtra("originLongitude", originLongitude)
                        .putExtra("destinationLatitude", destinationLatitude)
                        .putExtra("destinationLongitude", destinationLongitude)
                        .putExtra("itemName", itemName)
                        .putExtra("placeName", mArrayList[position].placeName)
                )
                // Finishing here means going back from navigation skips this list screen.
                finish()
            }

        } else {
            showInternetDialog(position)
        }
    }

    /**
     * Builds a borderless dialog on a transparent background that the back key can cancel but an
     * outside touch cannot. Its settings button dismisses the dialog and calls startNavigation
     * again, which opens a fresh dialog if the network is still unavailable.
     */
    private fun showInternetDialog(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_internet_splash_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        // The width and height are set on a copy of the window attributes, with full width and
        // content height.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val noInternetAnimation = dialog.findViewById<ImageView>(R.id.noInternetAnimation)
        // Glide loads the animation drawable into the dialog's image view.
        Glide.with(this).load(R.drawable.no_internet_animation).into(noInternetAnimation)

        val settings = dialog.findViewById<View>(R.id.settings)
        settings.setOnClickListener {
            dialog.dismiss()
            startNavigation(position)
        }
        dialog.show()
        // The copied attributes with the new width and height are assigned to the window after
        // show().
        dialog.window!!.attributes = layoutParams

    }
}
