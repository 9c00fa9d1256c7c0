/*
 * Shows one destination on a Mapbox map and lets the user either share driving directions to it or
 * go on to full navigation. onCreate reads the origin, destination, place name and optional item
 * name from the launching intent into the fields. It then wires the two buttons and finally calls
 * addAnnotationToMap with the destination. The click callbacks read these fields later, and the
 * start button forwards all of them unchanged as extras to CompleteNavigationActivity.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivityLocationPointBinding
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.CustomDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager

class LocationPointActivity : AppCompatActivity() {
    /**
     * Each coordinate defaults to 0.0 when the intent lacks that extra, so a missing value lands
     * at latitude or longitude zero instead of failing.
     */
    var originLatitude: Double = 0.0
    var originLongitude: Double = 0.0
    var destinationLatitude: Double = 0.0
    var destinationLongitude: Double = 0.0
    private lateinit var binding: ActivityLocationPointBinding
    /**
     * Assigned in onCreate from the required placeName extra, before either button listener can
     * read it.
     */
    lateinit var placeName: String
    private lateinit var shareAddress: String
    var itemName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationPointBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdsManagerAdmob.showAdMobBannerAd(
            this,
            binding.bannerLayout,
            "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        )
        AdsManagerAdmob.loadAdMobInterstitialAds(this)
        // The dialog appears immediately, and a main-thread handler dismisses it 5000 ms later
        // whether or not the map style has finished loading.
        CustomDialog.showDialog(this)
        Handler(Looper.getMainLooper()).postDelayed({
            CustomDialog.dismissDialog()
        }, 5000)

        originLatitude = intent.getDoubleExtra("originLatitude", 0.0)
        originLongitude = intent.getDoubleExtra("originLongitude", 0.0)
        destinationLatitude = intent.getDoubleExtra("destinationLatitude", 0.0)
        destinationLongitude = intent.getDoubleExtra("destinationLongitude", 0.0)

        // itemName keeps its empty-string default unless the extra is present, and that empty
        // value is still forwarded on navigation.
        if (intent.hasExtra("itemName")) {
            itemName = intent.getStringExtra("itemName")!!
        }

        placeName = intent.getStringExtra("placeName")!!
        binding.locationName.text = placeName

        // Only the destination goes into the directions link and the saddr parameter is left
        // blank. For example, a destination of 12.5, 77.6 yields daddr=12.5,77.6.
        shareAddress =
            "https://www.google.co.in/maps/dir/?saddr=&daddr=$destinationLatitude,$destinationLongitude&directionsmode=driving"

        binding.btnStart.setOnClickListener {

            // Navigation starts inside the block given to showInterstitialAd. The shared ad flag
            // is cleared there before launching, and finish() removes this screen from the back
            // stack.
            AdsManagerAdmob.showInterstitialAd(this) {

                Constants.isInterstitialAdShowing = false
                startActivity(
                    Intent(
                        this,
                        CompleteNavigationActivity::class.java
                    ).putExtra("originLatitude", originLatitude)
                        .putExtra("originLongitude", originLongitude)
                        .putExtra("destinationLatitude", destinationLatitude)
                        .putExtra("destinationLongitude", destinationLongitude)
                        .putExtra("itemName", itemName).putExtra("placeName", placeName)
                )
                finish()
            }
        }
        binding.btnShare.setOnClickListener {

            // ACTION_SEND with a text/plain type lets the system offer any app that accepts shared
            // text, carrying the directions link as EXTRA_TEXT.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareAddress)
            }
            startActivity(sendIntent)
        }
        addAnnotationToMap(destinationLatitude, destinationLongitude)
    }

    /**
     * Loads the streets style first, and only the onStyleLoaded callback places the marker and
     * moves the camera, so both happen after the style is ready.
     */
    private fun addAnnotationToMap(latitude: Double, longitude: Double) {

        binding.mapView.getMapboxMap().loadStyleUri(
            "mapbox://styles/mapbox/streets-v11",
            object : Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    // Add the resource to the map at the specified coordinates
                    val bitmap = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.location_icon_red
                    )
                    // Point.fromLngLat takes longitude first, so the arguments are reversed
                    // relative to this method's latitude, longitude order. A new annotation
                    // manager is created each time the style loads.
                    binding.mapView.annotations.createPointAnnotationManager(binding.mapView)
                        .create(
                            PointAnnotationOptions()
                                .withPoint(Point.fromLngLat(longitude, latitude))
                                .withIconImage(
                                    bitmap
                                )
                        )

                    // Move the camera to the annotation point
                    binding.mapView.getMapboxMap()
                        .easeTo(CameraOptions.Builder()
                                .center(Point.fromLngLat(longitude, latitude))
                                .zoom(11.0)
                                .build(),
                         MapAnimationOptions.Builder().duration(4000).build(),
                        )
                }
            }
        )
    }
}
