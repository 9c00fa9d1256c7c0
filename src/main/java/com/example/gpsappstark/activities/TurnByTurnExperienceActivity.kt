/*
 * Shows a turn-by-turn navigation screen on a Mapbox map, using a route already stored in
 * Constants.mapBoxResponse. onCreate reads the destination and profile from the intent extras,
 * loads the map style, starts a five-second repeating task and asks the fused location client for
 * a last fix. When that fix arrives, callAPI fills the distance and duration and calls draw(),
 * which lays the blue route line, the destination marker, the camera and the puck. Each later
 * fused update moves the camera and runs checkAndUpdateBanner, which shows and speaks voice
 * instructions. The repeating task runs coveredLayer, which draws a gray line over the route up to
 * the point nearest the user. Most methods share the string fields currentLat and currentLng;
 * several callbacks write them.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.gpsappstark.R
import com.example.gpsappstark.databinding.ActivityTurnByTurnExperienceBinding
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnSuccessListener
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.Steps
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.VoiceInstructions

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs Constants.mapBoxResponse to be set before the first location fix arrives. When it is null,
 * callAPI does nothing, so no route, marker or puck styling is ever drawn.
 */
class TurnByTurnExperienceActivity : AppCompatActivity() {
    lateinit var binding: ActivityTurnByTurnExperienceBinding
    /**
     * Route polyline points: index 0 is the position at draw time, followed by every geometry
     * coordinate of the first route. draw() clears and refills it, and coveredLayer scans a copy
     * of it.
     */
    val mFeatureList = ArrayList<Point>()

    var destlat = "0.0"
    var destlng = "0.0"
    /**
     * Last known user position, seeded from Constants in onCreate and then overwritten by the
     * last-location fix, the fused updates and the indicator position listener.
     */
    var currentLat = "0.0"
    var currentLng = "0.0"
    /**
     * Position of the first last-location fix; it is set only there.
     */
    var startLat = "0.0"
    var startLng = "0.0"

    private lateinit var locationComponentPlugin: LocationComponentPlugin
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    lateinit var nearestPoint: Point
    /**
     * A value of -1.0 means no point has been measured yet in the current coveredLayer scan; the
     * first distance measured replaces it.
     */
    private var _nearestPointDistance = -1.0
    private var locationCallback: LocationCallback? = null

    /**
     * The style loaded inside draw(), which holds the blue route source and layer.
     */
    lateinit var mapboxStyle: Style
    /**
     * The style coveredLayer draws on; each style load reassigns it.
     */
    lateinit var currentStyle: Style
    lateinit var mapViewEarth: MapView
    /**
     * Steps of the first leg of the first route, filled by callAPI.
     */
    private var stepsList = ArrayList<Steps>()
    private var voiceInstructionsList = ArrayList<VoiceInstructions>()
    /**
     * Index of the step whose end point was last matched. It starts at 0, so reaching step 0's end
     * never counts as entering a new step.
     */
    private var lastStepPosition = 0
    /**
     * Position within voiceInstructionsList of the announcement last shown.
     */
    private var voiceLastIndex = 0
    private var voiceDistance = 0.0
    /**
     * Spot where the current step was entered; 0.0 and 0.0 mean it has been cleared.
     */
    private var latVoice = 0.0
    private var lngVoice = 0.0
    private lateinit var textToSpeech: TextToSpeech

    val TAG = this::class.java.simpleName
    /**
     * Fixed ids for two line layers. "to cover" is the full blue route and "covered" is the gray
     * part already travelled. The fixed ids let coveredLayer remove and re-add its layer on each
     * tick.
     */
    val layerIdCovered = "layer-id-covered"
    val sourceIdCovered = "source-id-covered"
    val layerIdToCover = "layer-id-to-cover"
    val sourceIdToCover = "source-id-to-cover"
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * 5,000 ms between coveredLayer runs.
     */
    private val repeatPeriod = 5 * 1000L
    private lateinit var runnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTurnByTurnExperienceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gives the camera and draw() a position before any fix arrives.
        currentLat = Constants.currentLatitude.toString()
        currentLng = Constants.currentLongitude.toString()
        mapViewEarth = MapView(
            this, MapInitOptions(
                applicationContext,
                ResourceOptions.Builder().accessToken(getString(R.string.mapbox_access_token))
                    .build()
            )
        )
        // The engine takes a language only once it is ready; a failed start reports at once,
        // before the field is set.
        textToSpeech = TextToSpeech(this) {
            if (it == TextToSpeech.SUCCESS) {
                val lang = "en"
                val country = "US"
                textToSpeech.language = Locale(lang, country)
            }
        }

        mapViewEarth.getMapboxMap().loadStyleUri(
            "mapbox://styles/mapbox/traffic-day-v2"
        ) {
            currentStyle = it
        }
        // Never shown, since the screen's map is binding.mapView.
        mapViewEarth.onDestroy()
        mapViewEarth = binding.mapView
        // Missing extras fall back to "0.0" and to the current profile, "driving".
        destlat = intent.extras?.getString(destLatKey, "0.0") ?: "0.0"
        destlng = intent.extras?.getString(destLngKey, "0.0") ?: "0.0"
        profile = intent.extras?.getString(profileKey, profile) ?: profile
        // Turns on the default pulsing puck. draw() later replaces its images.
        mapViewEarth.location.updateSettings {
            this.enabled = true
            this.pulsingEnabled = true
        }
        // Flips isMute and the icon. This only affects later speak calls; speech already playing
        // is not stopped.
        binding.ivVolume.setOnClickListener {
            if (isMute) {
                isMute = false
                binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
            } else {
                isMute = true
                binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_off_24)
            }
        }
        binding.ivFinish.setOnClickListener {
            finish()
        }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Must come after mapViewEarth is switched to binding.mapView, so the style and listeners
        // attach to the visible map.
        onMapReady()

        // The task posts itself again after each run, so coveredLayer repeats every five seconds
        // until onDestroy removes it. The first run is five seconds after onCreate.
        runnable = Runnable {
            coveredLayer()
            handler.postDelayed(runnable, repeatPeriod);
        }

        handler.postDelayed(runnable, repeatPeriod);
        // The client is created before the call below, which uses it to get both the one-shot fix
        // and the continuous updates.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        getCurrentLocationLatLong(fusedLocationProviderClient)
    }

    /**
     * Registers two sources of position: a one-shot last location, which starts the route drawing,
     * and continuous high-accuracy updates, which drive the camera and the banner. Both are
     * registered at once, so updates may arrive before the one-shot result.
     */
    fun getCurrentLocationLatLong(fusedLocationProviderClient: FusedLocationProviderClient?) {
        // When neither fine nor coarse permission is granted, the method returns and requests
        // nothing. No route is drawn and no updates arrive.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener(
            OnSuccessListener<Location?> { location ->
                if (location == null) {
                    Log.e(TAG, "Failed to get location in mapBox ",
                    )
                } else {
                    currentLat = location.latitude.toString()
                    currentLng = location.longitude.toString()
                    startLat = currentLat
                    startLng = currentLng
                    // Stored in Constants as well, because draw() centers the camera on
                    // Constants.currentLatitude and Constants.currentLongitude.
                    Constants.currentLatitude = location.latitude
                    Constants.currentLongitude = location.longitude
                    callAPI(profile)
                }
            }
        )
        // Asks for updates every 100 ms at high accuracy.
        val request = LocationRequest()
        request.interval = 100
        request.fastestInterval = 100
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Kept in a field so onDestroy can remove the same callback.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {

                currentLat =
                    locationResult.lastLocation!!.latitude.toString()
                currentLng =
                    locationResult.lastLocation!!.longitude.toString()
                // Each update moves the camera even after a pan has removed the indicator
                // listeners, so the view keeps following the user through this path.
                updateCamera(mapViewEarth)
                checkAndUpdateBanner()
            }
        }
        // With a null Looper, callbacks run on the calling thread's looper. Here that is the main
        // thread, since the call comes from onCreate.
        fusedLocationProviderClient!!.requestLocationUpdates(
            request, locationCallback!!,
            null
        )
    }

    /**
     * Steps are checked in order and the first step whose end point lies within AppUtils' radius
     * of the current position wins. Entering a different step shows and speaks its first voice
     * instruction. Being within the radius of the spot where that step was entered advances once to
     * the next instruction.
     */
    private fun checkAndUpdateBanner() {
        var lat = currentLat.toDouble()
        var long = currentLng.toDouble()
        // Checks steps in list order and stops at the first match. When end points lie close
        // together, the earlier step wins.
        for (i in 0 until stepsList.size) {
            val coordinates = stepsList[i].geometry!!.coordinates
            // The last coordinate of the step is stored as [longitude, latitude]
            val longitude =
                coordinates[coordinates.size - 1][0]
            val latitude =
                coordinates[coordinates.size - 1][1]

            val isWithinRadius = AppUtils.areCoordinatesInRadius(
                lat, long, latitude, longitude
            )
            if (isWithinRadius) {
                Log.e(
                    TAG,
                    "checkAndUpdateBanner: last position is =$lastStepPosition and current step =${
                        stepsList[i].bannerInstructions.get(0).primary!!.text
                    }"
                )
                // Only a change of step resets the voice list. For example, with lastStepPosition
                // 0 and the user at step 2's end, step 2's instruction 0 is shown and spoken and
                // the entry spot is recorded.
                if (lastStepPosition != i) {
                    val text = stepsList[i].bannerInstructions.get(0).primary!!.text
                    binding.tvBanner.text = text
                    voiceInstructionsList = stepsList[i].voiceInstructions
                    voiceLastIndex = 0
                    latVoice = lat
                    lngVoice = long
                    val announcement =
                        voiceInstructionsList[voiceLastIndex].announcement
                    binding.tvBanner.text = announcement
                    // QUEUE_FLUSH would cut off the current speech. The isSpeaking check drops the
                    // new announcement instead while another one is playing.
                    if (::textToSpeech.isInitialized && !isMute) {
                        if (!textToSpeech.isSpeaking)
                            textToSpeech.speak(announcement, TextToSpeech.QUEUE_FLUSH, null, null)
                    }

                }
                // Set on every match, including repeats of the same step, so staying near one
                // step's end never replays its first announcement.
                lastStepPosition = i
                break
            }
        }

        // latVoice/lngVoice were just set when a new step was entered, so that same call also
        // passes here and moves to index 1; the spot is then cleared, so staying there does not
        // advance again. Before any step is entered the list is empty and the size check blocks
        // speech.
        if (AppUtils.areCoordinatesInRadius(
                lat, long, latVoice, lngVoice
            )
        ) {
            voiceLastIndex++
            latVoice = 0.0
            lngVoice = 0.0
            if (voiceLastIndex < voiceInstructionsList.size) {
                val announcement =
                    voiceInstructionsList[voiceLastIndex].announcement
                binding.tvBanner.text = announcement
                if (::textToSpeech.isInitialized && !isMute) {
                    // Right after instruction 0 was spoken in the same call, this announcement
                    // reaches the banner but is spoken only if the engine has already finished.
                    if (!textToSpeech.isSpeaking)

                        textToSpeech.speak(announcement, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }
        }
    }

    /**
     * Eases over 1.5 s to the current position at zoom 18. The 500 px top padding moves the visual
     * center down the screen, so more of the road ahead is visible.
     */
    private fun updateCamera(mapView: MapView) {
        val mapAnimationOptions = MapAnimationOptions.Builder().duration(1500L).build()
        mapView.camera.easeTo(
            CameraOptions.Builder()
                .center(
                    Point.fromLngLat(
                        currentLng.toDouble(),
                        currentLat.toDouble()
                    )
                )
                .zoom(18.0)
                .padding(EdgeInsets(500.0, 0.0, 0.0, 0.0))
                .build(),
            mapAnimationOptions
        )
    }

    /**
     * The zoom is set at once. The listeners are attached only inside the style-load callback,
     * after the style is loaded.
     */
    private fun onMapReady() {
        mapViewEarth.getMapboxMap()
            .setCamera(CameraOptions.Builder().zoom(14.0).build())
        mapViewEarth.getMapboxMap().loadStyleUri(
            "mapbox://styles/mapbox/traffic-day-v2"
        ) {
            currentStyle = it
            initLocationComponent()
            setupGesturesListener()
        }
    }

    private fun setupGesturesListener() {
        mapViewEarth.gestures.addOnMoveListener(onMoveListener)
    }

    /**
     * The plugin is kept in a field so draw() can restyle the puck. draw() checks isInitialized
     * because it may run before this style has loaded.
     */
    private fun initLocationComponent() {
        locationComponentPlugin =
            mapViewEarth.location
        locationComponentPlugin.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        locationComponentPlugin.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    /**
     * The first pan removes both indicator listeners and the move listener itself. The camera then
     * stops following the puck's center and bearing, and nothing in this class adds them back.
     */
    private fun onCameraTrackingDismissed() {
        mapViewEarth.location
            .removeOnIndicatorPositionChangedListener(
                onIndicatorPositionChangedListener
            )
        mapViewEarth.location
            .removeOnIndicatorBearingChangedListener(
                onIndicatorBearingChangedListener
            )
        mapViewEarth.gestures.removeOnMoveListener(onMoveListener)
    }

    override fun onDestroy() {
        // Stops speech and releases the engine. The check covers an exit before onCreate assigned
        // it.
        if (::textToSpeech.isInitialized) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
        super.onDestroy()
        mapViewEarth.location
            .removeOnIndicatorBearingChangedListener(
                onIndicatorBearingChangedListener
            )
        mapViewEarth.location
            .removeOnIndicatorPositionChangedListener(
                onIndicatorPositionChangedListener
            )
        mapViewEarth.gestures.removeOnMoveListener(onMoveListener)
        // Removing the pending task stops the five-second loop, since the task only continues by
        // posting itself again.
        handler.removeCallbacks(runnable)
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
    }

    /**
     * Reads the stored route response, not a network reply. An empty routes list shows a toast and
     * closes the screen.
     */
    private fun callAPI(profile: String) {
        Constants.mapBoxResponse?.let {
            if (it.routes!!.size > 0) {
                stepsList = it.routes?.get(0)?.legs?.get(0)?.steps!!
                // The duration is in seconds. For example, 3725.4 truncates to 3725 and becomes
                // 3,725,000 ms, which is shown as "01h: 02m:05s".
                val milliSeconds: Long = it.routes?.get(0)?.duration!!.toLong() * 1000

                Log.e(TAG, "draw: $milliSeconds")
                val formattedTime = convertMillisecondsToTime(milliSeconds)
                binding.tvDistance.text =
                    "Distance: ${convertToKilometers(it.routes?.get(0)!!.distance!!)}"
                binding.tvTime.text = "Duration: $formattedTime"
                draw()

            } else {
                AppUtils.showToast(this, "Something went wrong!\nPlease try later")
                finish()
            }
        }
    }

    private fun draw() {
        // Index 0 is the position at this moment, so the blue line starts at the user rather than
        // at the route's first coordinate.
        mFeatureList.clear()
        mFeatureList.add(Point.fromLngLat(currentLng.toDouble(), currentLat.toDouble()))

        val coordinates = Constants.mapBoxResponse!!.routes!![0].geometry?.coordinates
        // With no coordinates, the line and banner are skipped, but the marker, camera and puck
        // below are still set.
        if (coordinates != null && coordinates.size > 0) {

            // Runs to the last route coordinate, the destination.
            for (i in 0 until coordinates.size) {
                mFeatureList.add(
                    Point.fromLngLat(
                        Constants.mapBoxResponse!!.routes!![0].geometry!!.coordinates[i][0],
                        Constants.mapBoxResponse!!.routes!![0].geometry!!.coordinates[i][1]
                    )
                )
            }
            // nearestPoint starts at the user's position until coveredLayer finds a closer route
            // point.
            nearestPoint = mFeatureList[0]
            //Notice the LineString.fromLngLats has taken the mFeatureList which consists of points to draw line from
            val lineStringSource =
                GeoJsonSource.Builder(sourceIdToCover)
                    .featureCollection(
                        FeatureCollection.fromFeatures(
                            listOf(
                                Feature.fromGeometry(
                                    LineString.fromLngLats(mFeatureList)
                                )
                            )
                        )
                    )
                    .build()
            val lineLayer = LineLayer(layerIdToCover, sourceIdToCover).apply {
                lineWidth(10.0)
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineColor(ContextCompat.getColor(applicationContext, R.color.blue))
            }
            // The source and layer are added inside the load callback, so they land on the style
            // that ends up showing. Runtime layers from the earlier style, including the gray one,
            // are lost until the next coveredLayer tick.
            mapViewEarth.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/traffic-day-v2") {
                mapboxStyle = it
                // The reload replaces the style that coveredLayer() draws on.
                currentStyle = it
                mapboxStyle.addSource(lineStringSource)
                mapboxStyle.addLayer(lineLayer)
            }
            // The first voice instruction of step 0 is the starting banner, because
            // checkAndUpdateBanner never treats step 0 as newly entered.
            val text = Constants.mapBoxResponse!!.routes?.get(0)?.legs?.get(0)?.steps?.get(0)?.voiceInstructions?.get(0)?.announcement
            binding.tvBanner.text = text
            // Runs at once so that a user already near a step's end gets that step's instruction
            // without waiting for an update.
            checkAndUpdateBanner()
        }
        val annotationApi = mapViewEarth.annotations
        val pointAnnotationManager = annotationApi.createPointAnnotationManager(mapViewEarth)
        val pointAnnotationOptions: PointAnnotationOptions =
            PointAnnotationOptions().withPoint(
                Point.fromLngLat(
                    destlng.toDouble(),
                    destlat.toDouble()
                )
            )
                .withIconImage(
                    drawableToBitmap(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.location_icon_red
                        )!!
                    )!!
                )
        pointAnnotationManager.create(pointAnnotationOptions)
        // Frames the user and the destination. The Constants values were just set by the
        // last-location fix that led here.
        focusOnPoints(
            LatLng(Constants.currentLatitude, Constants.currentLongitude),
            LatLng(destlat.toDouble(), destlng.toDouble())
        )
        // The puck is set only when the location plugin exists, that is, after onMapReady's style
        // load has finished.
        if (::locationComponentPlugin.isInitialized) {
            locationComponentPlugin.updateSettings {
                this.enabled = true
                this.locationPuck = LocationPuck2D(
                    bearingImage = AppCompatResources.getDrawable(
                        this@TurnByTurnExperienceActivity,
                        com.mapbox.maps.R.drawable.mapbox_user_puck_icon,
                    ),
                    shadowImage = AppCompatResources.getDrawable(
                        this@TurnByTurnExperienceActivity,
                        com.mapbox.maps.R.drawable.mapbox_user_puck_icon,
                    ),
                    scaleExpression = interpolate {
                        linear()
                        zoom()
                        stop {
                            literal(0.0)
                            literal(0.6)
                        }
                        stop {
                            literal(20.0)
                            literal(1.0)
                        }
                    }.toJson()
                )
            }
        } else {
            Log.e(TAG, "draw: locationComponentPlugin is not initialize")
        }

    }


    /**
     * Finds the route point nearest the user on a background thread, then redraws the gray covered
     * line on the main thread.
     */
    private fun coveredLayer() {
        Log.e(TAG, "coveredLayer inside 0: ")
        // Resets the sentinel so each scan starts fresh and is not bounded by the previous tick's
        // minimum.
        _nearestPointDistance = -1.0
        var nearestPointIndex = 0
        // A copy taken here on the main thread, since draw() clears and refills the list there.
        val mFeatureList = ArrayList(mFeatureList)
        // The distance scan runs off the main thread; style changes are switched back to Main
        // below.
        CoroutineScope(Dispatchers.IO).launch {
            // With no stored response, the scan is skipped and nearestPointIndex stays 0.
            Constants.mapBoxResponse?.let {
                for (mPoint in mFeatureList) {
                    val aLocation = Location("point A")
                    aLocation.latitude = currentLat.toDouble()
                    aLocation.longitude = currentLng.toDouble()

                    val bLocation = Location("point B")
                    bLocation.latitude = mPoint.latitude()
                    bLocation.longitude = mPoint.longitude()

                    // Straight-line distance in meters between the user and this route point.
                    val distance = aLocation.distanceTo(bLocation).toDouble()
                    if (_nearestPointDistance == -1.0) {
                        _nearestPointDistance = distance
                        nearestPoint = mPoint

                        // indexOf returns the first equal point. A coordinate repeated later in
                        // the route therefore maps to its earliest index.
                        nearestPointIndex = mFeatureList.indexOf(mPoint)
                        Log.e(TAG, "coveredLayer: 1")
                    }
                    Log.e(
                        TAG,
                        "coveredLayer distance check :$distance ____ $_nearestPointDistance"
                    )
                    // The comparison is strict, so ties keep the earlier point. For example,
                    // distances 30, 12, 12 and 40 give index 1.
                    if (distance < _nearestPointDistance) {
                        Log.e(TAG, "coveredLayer: distance is less than _nearby covered")
                        _nearestPointDistance = distance
                        nearestPoint = mPoint

                        nearestPointIndex = mFeatureList.indexOf(mPoint)
                        Log.e(TAG, "coveredLayer: 2 $nearestPointIndex")
                    } else {
                        Log.e(TAG, "coveredLayer: distance is greater  than _nearby covered")
                    }
                }
            }

            val changeList = ArrayList<Point>()
            Log.e(TAG, "coveredLayer nearestPointIndex position 0 $nearestPointIndex: ")
            // Keeps indices 0..nearestPointIndex. If no response is stored, it stays 0 and only
            // the first point is kept.
            for (i in 0 until mFeatureList.size) {
                if (i <= nearestPointIndex) {
                    changeList.add(mFeatureList[i])
                    Log.e(TAG, "coveredLayer nearestPointIndex position1 ${changeList.size}: ")
                }
            }
            val lineStringSource =
                GeoJsonSource.Builder(sourceIdCovered)
                    .featureCollection(
                        FeatureCollection.fromFeatures(
                            listOf(
                                Feature.fromGeometry(
                                    LineString.fromLngLats(changeList)
                                )
                            )
                        )
                    )
                    .build()

            // The gray line is 4 px wide, so it sits inside the 10 px blue line. Being added
            // later, it is drawn on top of the blue line.
            val lineLayer = LineLayer(layerIdCovered, sourceIdCovered).apply {
                lineWidth(4.0)
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineColor(ContextCompat.getColor(applicationContext, R.color.light_gray))
            }
            withContext(Dispatchers.Main) {
                // Before any style has loaded there is nowhere to draw, so this tick's line is
                // dropped.
                if (::currentStyle.isInitialized) {
                    // Removing by the fixed ids first makes each tick replace the old covered line
                    // rather than add another.
                    currentStyle.removeStyleLayer(layerIdCovered)
                    currentStyle.removeStyleSource(sourceIdCovered)

                    currentStyle.addLayer(lineLayer)
                    currentStyle.addSource(lineStringSource)
                }

                Log.e(TAG, "coveredLayer: With Context")
            }
        }
    }


    /**
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    private fun convertToKilometers(meters: Double): String {
        val kilometers = meters / 1000.0
        return "${String.format("%.2f", kilometers)} km"
    }

    /**
     * Zero hours and zero minutes are left out, and seconds always show two digits. For example,
     * 125,000 ms gives "02m:05s" and 3,605,000 ms gives "01h: 05s".
     */
    private fun convertMillisecondsToTime(milliseconds: Long): String {
        val seconds = (milliseconds / 1000) % 60
        val minutes = (milliseconds / (1000 * 60)) % 60
        val hours = milliseconds / (1000 * 60 * 60)

        val result = StringBuilder()
        if (hours > 0) {
            result.append(String.format("%02dh: ", hours))
        }
        if (minutes > 0) {
            result.append(String.format("%02dm:", minutes))
        }
        result.append(String.format("%02ds", seconds))

        return result.toString()
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Any other drawable is rendered at its
     * intrinsic size, and a size of 0 or less, as with color drawables, falls back to 1 px.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth,
            if (drawable.intrinsicHeight <= 0) 1 else drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Centers on the great-circle midpoint of the two points with 150 px top and bottom padding.
     * The zoom is fixed at 12.1 whatever the distance between them.
     */
    private fun focusOnPoints(point1: LatLng, point2: LatLng) {
        val builder = LatLngBounds.Builder()
        builder.include(point1)
        builder.include(point2)
        builder.build()

        val cameraOptions = CameraOptions.Builder().padding(EdgeInsets(150.0, 10.0, 150.0, 10.0))
            .zoom(12.1)
            .center(findMidPoint(point1, point2))
            .build()


        val mapAnimationOptions = MapAnimationOptions.Builder().duration(1500L).build()
        mapViewEarth.getMapboxMap().easeTo(cameraOptions, mapAnimationOptions)
    }

    /**
     * Uses the spherical midpoint formula. For example, (0°, 0°) and (0°, 90°) give Bx 0 and By 1,
     * so lat3 is 0 and lon3 is atan2(1, 1), which gives the midpoint (0°, 45°).
     */
    private fun findMidPoint(pointA: LatLng, pointB: LatLng): Point? {
        var midPoint: Point? = null
        var lat1 = pointA.latitude
        var lon1 = pointA.longitude
        var lat2 = pointB.latitude
        var lon2 = pointB.longitude

        // Convert to radians
        lat1 = Math.toRadians(lat1)
        lon1 = Math.toRadians(lon1)
        lat2 = Math.toRadians(lat2)
        lon2 = Math.toRadians(lon2)
        val dLon = lon2 - lon1
        val Bx = Math.cos(lat2) * Math.cos(dLon)
        val By = Math.cos(lat2) * Math.sin(dLon)
        val lat3: Double =
            Math.atan2(
                Math.sin(lat1) + Math.sin(lat2),
                Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By)
            )
        // The longitude offset is added to lon1, so the result is relative to the first point.
        val lon3: Double = lon1 + Math.atan2(By, Math.cos(lat1) + Bx)
        midPoint = Point.fromLngLat(Math.toDegrees(lon3), Math.toDegrees(lat3))
        return midPoint
    }

    @Throws(IOException::class)
    private fun getAddress(latLng: LatLng): String {
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses: List<Address>?
        val address: Address?
        var addressText = "Unidentified"
        addresses = geocoder.getFromLocation(
            latLng.latitude,
            latLng.longitude,

            1
        )
        if (addresses != null && !addresses.isEmpty()) {
            address = addresses[0]
            addressText = address.getAddressLine(0) ?: "Unidentified"
        }
        return addressText
    }

    /**
     * Rotates the camera to the puck's bearing on every bearing change until a pan removes this
     * listener.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        mapViewEarth.getMapboxMap().setCamera(CameraOptions.Builder().bearing(it).build())
    }

    /**
     * Keeps the camera on the puck and moves the gesture focal point to its pixel, so pinch zoom
     * centers on the user. It also writes currentLat and currentLng, the same fields the fused
     * updates write.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        mapViewEarth.getMapboxMap().setCamera(CameraOptions.Builder().center(it).build())
        mapViewEarth.gestures.focalPoint = mapViewEarth.getMapboxMap().pixelForCoordinate(it)
        Log.e(TAG, "initLocationComponent: ${it.latitude()} and ${it.longitude()}")
        currentLat = it.latitude().toString()
        currentLng = it.longitude().toString()
    }
    /**
     * Only its start matters: the first pan ends indicator tracking. Returning false from onMove
     * leaves the pan to the map's own handling.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            Log.e(TAG, "onMoveBegin: ")
            onCameraTrackingDismissed();
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            Log.e(TAG, "onMove: ")
            return false;
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            Log.e(TAG, "onMoveEnd: ")
        }
    }

    lateinit var locationManager: LocationManager
    private var isRecenterEnable = true
    /**
     * Read before every speak call and flipped by the volume icon.
     */
    private var isMute = false
    /**
     * Replaced in onCreate by the intent's profile extra when one is present.
     */
    var profile = "driving"
    var isNavigating = false
    var timeInMilliSeconds: Long = 0
    var distanceInMeters: Int = 0
    private var isAPICalled = false

    companion object {
        private const val destLatKey = "destLat"
        private const val destLngKey = "destLng"
        private const val profileKey = "profile"

        fun getIntentForTurnByTurnNavigationActivity(
            context: Context,
            destLat: String,
            destLng: String,
            profile: String,
        ): Intent {
            return Intent(
                context,
                TurnByTurnExperienceActivity::class.java
            ).putExtra(destLatKey, destLat).putExtra(destLngKey, destLng).putExtra(
                profileKey, profile
            )
        }
    }
}
