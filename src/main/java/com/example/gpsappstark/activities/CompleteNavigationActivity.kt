/*
 * Shows a route on a map from an origin to a destination passed in the launching intent, lets the
 * user switch between driving, cycling and walking, and lets them mark the destination as home,
 * office or favourite. onCreate reads the intent extras, starts location updates and loads the map
 * style. Once the style is loaded, the location puck and pan listener are set up and a driving
 * route is requested with camera focus. callAPI shows a progress dialog, fetches directions over
 * HTTP, dismisses the dialog after a delay and hands the JSON to applyResponse on a background
 * coroutine. The home, office and favourite toggles share flags loaded from the history database,
 * and share one isFirstTime flag that limits them to a single putData insert per screen.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.ActivityCompleteNavigationBinding
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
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
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.MapboxResponse
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.Steps

import java.text.DateFormat
import java.util.Date

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class CompleteNavigationActivity : AppCompatActivity() {

    val TAG: String = javaClass.simpleName
    lateinit var binding: ActivityCompleteNavigationBinding
    var mapView: MapView? = null
    var stepsList = ArrayList<Steps>()
    private lateinit var locationComponentPlugin: LocationComponentPlugin
    private lateinit var dialog: Dialog
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    var destlat = "0.0"
    var destlng = "0.0"
    /**
     * Coordinates are kept as decimal strings and stay "0.0" until a fix arrives.
     * currentLat/currentLng follow the last known location and then every update.
     * startLat/startLng are copied only once, from the last known location.
     */
    var currentLat = "0.0"
    var currentLng = "0.0"
    var startLat = "0.0"
    var startLng = "0.0"
    private var isAPICalled = false
    /**
     * Shared by all three toggle buttons, so only the first "on" click among them inserts a
     * history row.
     */
    private var isFirstTime: Boolean = true
    lateinit var locationManager: LocationManager
    private lateinit var itemName: String
    private lateinit var placeName: String
    /**
     * Assigned only when a history row matches placeName. It is read only when alreadyExist is
     * true, and that flag is set only inside the same matching branch, so it is never read
     * unassigned.
     */
    private lateinit var previousDateTime: String
    /**
     * True when the loaded row for this place already had at least one of home, office or
     * favourite set.
     */
    private var alreadyExist: Boolean = false
    private var homeSelected: Boolean = false
    private var officeSelected: Boolean = false
    private var favouriteSelected: Boolean = false
    /**
     * Origin and destination come from the intent extras and default to 0.0. They drive the
     * directions URL, the destination marker and the camera focus; the live location fields do
     * not.
     */
    private var originLatitude: Double = 0.0
    private var originLongitude: Double = 0.0
    private var destinationLatitude: Double = 0.0
    private var destinationLongitude: Double = 0.0
    /**
     * Every bearing change starts a new coroutine on the main dispatcher.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        CoroutineScope(Dispatchers.Main).launch {
            updateCameraBearing(it)
        }

    }

    /**
     * Recentres the camera on every puck movement. It also moves the gesture focal point to the
     * puck's screen pixel, so pinch zoom pivots around the user rather than the view centre.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {

        mapView?.getMapboxMap()?.setCamera(CameraOptions.Builder().center(it).build())
        mapView?.gestures?.focalPoint = mapView?.getMapboxMap()?.pixelForCoordinate(it)

    }
    /**
     * The first pan stops camera tracking. onMove returns false, so the gesture is not consumed
     * and the map still pans normally.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {

            this@CompleteNavigationActivity.onCameraTrackingDismissed()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false

        }

        override fun onMoveEnd(detector: MoveGestureDetector) {

        }
    }


    /**
     * The launching intent must carry both itemName and placeName string extras. The four
     * coordinate extras fall back to 0.0 when absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdsManagerAdmob.showAdMobBannerAd(this,binding.bannerLayout,"ca-app-pub-0000000000000000/0000000000")
        mapView = binding.mapView
        if (intent.hasExtra("itemName")) {
            itemName = intent.getStringExtra("itemName")!!
        }
        // isBlank already covers the empty case, so the label is replaced only when itemName has
        // at least one non-whitespace character.
        if (!(itemName.isBlank() || itemName.isEmpty() || itemName == "")) {
            binding.tvName.text = itemName
        }

        placeName = intent.getStringExtra("placeName")!!
        originLatitude = intent.getDoubleExtra("originLatitude", 0.0)
        originLongitude = intent.getDoubleExtra("originLongitude", 0.0)
        destinationLatitude = intent.getDoubleExtra("destinationLatitude", 0.0)
        destinationLongitude = intent.getDoubleExtra("destinationLongitude", 0.0)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Location updates start here, independently of the map. Their results arrive
        // asynchronously into the coordinate fields.
        getCurrentLocationLatLong(fusedLocationProviderClient)
        // The first route request is made inside the style-load callback, so no route is fetched
        // before the style exists.
        onMapReady()
        // Always opens turn-by-turn with the "driving" profile and the destination as strings,
        // whichever mode button was last chosen.
        binding.recenterOriginal.setOnClickListener {
            startActivity(TurnByTurnExperienceActivity.getIntentForTurnByTurnNavigationActivity(this, destinationLatitude.toString(), destinationLongitude.toString(), "driving"))
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }


        // Must run after placeName and the destination coordinates are set, because it compares
        // against placeName and inserts those values.
        getPlacesData()
        // Mode buttons request a new route but pass isFocus false, so the camera is not moved to
        // the route.
        binding.carMainLayout.setOnClickListener {
            callAPI("driving", false)
        }
        binding.bikeMainLayout.setOnClickListener {
            callAPI("cycling", false)
        }
        binding.walkMainLayout.setOnClickListener {
            callAPI("walking", false)
        }
    }

    /**
     * Scans every history row whose first column equals placeName. Columns 4, 5 and 6 hold the
     * home, office and favourite flags, where 1 means set, and column 3 holds the row's timestamp.
     * The scan lights the matching buttons, then registers the three toggle listeners. dateTime is
     * captured once here, so every insert and update made by the listeners uses this same
     * timestamp string.
     */
    private fun getPlacesData() {
        val dateTime = DateFormat.getDateTimeInstance().format(Date())
        val db = DatabaseOperations(this)
        val cursorNav =  db.getAllHistory(db)
        Log.e("TAG", "cursorNav size: ${cursorNav.count}")
        // If several rows match, later matches overwrite previousDateTime. The flags only ever
        // become true, so they accumulate across matches.
        while (cursorNav.moveToNext()) {
            val placeNameFromList = cursorNav.getString(0)
            Log.e("TAG", "cursorNav date: ${cursorNav.getInt(4)}")
            if (placeNameFromList == placeName){
                val home = cursorNav.getInt(4)
                val office = cursorNav.getInt(5)
                val favourite = cursorNav.getInt(6)
                previousDateTime = cursorNav.getString(3)

                if (home == 1){
                    homeSelected = true
                    alreadyExist =  true
                    binding.homeBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                }
                if (office == 1){
                    officeSelected = true
                    alreadyExist = true
                    binding.officeBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                }

                if (favourite == 1){
                    favouriteSelected = true
                    alreadyExist = true
                    binding.favouriteBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)

                }
            }
        }
        // Closed before the listeners are attached. Each listener opens and closes its own cursors
        // later.
        cursorNav.close()
        binding.homeBtn.setOnClickListener {
            // Turning home off deletes the preloaded row by its stored timestamp when the place
            // existed at load time. Otherwise it clears the home flag under this session's
            // timestamp.
            if (homeSelected) {
                if (alreadyExist){
                    db.deleteHistoryItem(db,previousDateTime)
                }else{
                    db.updateHome(db,dateTime,0)
                }
                binding.homeBtn.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                homeSelected = false
                // This cursor is opened only to log the current number of homes, and is closed
                // right away.
                val homeList = db.getHomes(db)
                Log.e("TAG", "onCreate:Removed ${homeList.count}")
                homeList.close()
            } else {
                // On the first "on" click of any toggle, a row with all flags 0 is inserted, and
                // the update that follows sets the chosen flag.
                if (isFirstTime) {
                    db.putData(db,placeName,destinationLatitude,destinationLongitude,dateTime,0,0,0)
                    isFirstTime = false
                }
                binding.homeBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                db.updateHome(db,dateTime,1)
                homeSelected = true
                val homeList = db.getHomes(db)
                Log.e("TAG", "onCreate:Added ${homeList.count}")
                homeList.close()
            }
        }

        binding.officeBtn.setOnClickListener {
            // For a preloaded place, the office flag is cleared under both the old row's timestamp
            // and this session's timestamp. Only the session timestamp is used otherwise.
            if (officeSelected) {
                if (alreadyExist){
                    db.updateOffice(db,previousDateTime,0)
                    db.updateOffice(db,dateTime,0)
                }else{
                    db.updateOffice(db,dateTime,0)
                }
                binding.officeBtn.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                officeSelected = false
            } else {
                if (isFirstTime) {
                    db.putData(db,placeName,destinationLatitude,destinationLongitude,dateTime,0,0,0)
                    isFirstTime = false
                }
                binding.officeBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                db.updateOffice(db,dateTime,1)
                officeSelected = true
            }
        }
        binding.favouriteBtn.setOnClickListener {
            // Follows the same off/on pattern as the office toggle, applied to the favourite flag.
            if (favouriteSelected) {
                if (alreadyExist){
                    db.updateFavorite(db,previousDateTime,0)
                    db.updateFavorite(db,dateTime,0)
                }else{
                    db.updateFavorite(db,dateTime,0)
                }
                binding.favouriteBtn.setColorFilter(
                    resources.getColor(R.color.light_gray),
                    PorterDuff.Mode.SRC_IN
                )
                favouriteSelected = false
            } else {
                if (isFirstTime) {
                    db.putData(db,placeName,destinationLatitude,destinationLongitude,dateTime,0,0,0)
                    isFirstTime = false
                }
                binding.favouriteBtn.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                db.updateFavorite(db,dateTime,1)
                favouriteSelected = true

            }
        }
    }


    /**
     * Returns without doing anything when neither fine nor coarse location is granted. This method
     * does not ask for permission.
     */
    private fun getCurrentLocationLatLong(fusedLocationProviderClient: FusedLocationProviderClient?) {

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A null last location (no cached fix) leaves the fields at "0.0". Only a non-null fix
        // seeds the start coordinates and the shared Constants values.
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
            if (it != null) {

                currentLat = it.latitude.toString()
                currentLng = it.longitude.toString()
                startLat = currentLat
                startLng = currentLng
                Constants.currentLatitude = it.latitude
                Constants.currentLongitude = it.longitude


            }
        }
        // Requests high-accuracy updates every 100 ms. The callback updates only
        // currentLat/currentLng.
        val locationRequest = LocationRequest()
        locationRequest.interval = 100
        locationRequest.fastestInterval = 100
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Kept in a field so onDestroy can pass the same instance to removeLocationUpdates.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                currentLat = locationResult.lastLocation!!.latitude.toString()
                currentLng = locationResult.lastLocation!!.longitude.toString()
            }
        }
        fusedLocationProviderClient!!.requestLocationUpdates(locationRequest, locationCallback!!, null)
    }

    /**
     * Zoom 14 is applied before the style loads. The style callback then wires the puck, then the
     * pan listener, then requests a driving route with camera focus.
     */
    private fun onMapReady() {
        mapView?.getMapboxMap()?.setCamera(
            CameraOptions.Builder()
                .zoom(14.0)
                .build()
        )
        mapView?.getMapboxMap()?.loadStyleUri(
            "mapbox://styles/mapbox/streets-v11"
        ) {
            initLocationComponent()
            setupGesturesListener()
            callAPI("driving", true)


        }
    }

    private fun setupGesturesListener() {
        mapView?.gestures?.addOnMoveListener(onMoveListener)
    }

    private fun initLocationComponent() {
        locationComponentPlugin = mapView!!.location
        // The puck uses the Mapbox default icon for both bearing and shadow images. Its scale
        // interpolates linearly with zoom, from 0.6 at zoom 0 to 1.0 at zoom 20; for example, zoom
        // 10 gives 0.8.
        locationComponentPlugin.updateSettings {
            this.enabled = true
            this.locationPuck =
                LocationPuck2D(
                    bearingImage = AppCompatResources.getDrawable(
                        this@CompleteNavigationActivity,
                        com.mapbox.maps.R.drawable.mapbox_user_puck_icon,
                    ),
                    shadowImage = AppCompatResources.getDrawable(
                        this@CompleteNavigationActivity,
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
        // A failure here is only logged, so the bearing listener below is still registered.
        try {
            locationComponentPlugin.addOnIndicatorPositionChangedListener(
                onIndicatorPositionChangedListener
            )
        } catch (e: Exception) {
            Log.e(TAG, "initLocationComponent: ${e.message}")
        }


        locationComponentPlugin.addOnIndicatorBearingChangedListener(
            onIndicatorBearingChangedListener
        )
    }

    /**
     * Removes both puck listeners so the camera stops following the user. The move listener
     * removes itself too, so only the first pan triggers this.
     */
    private fun onCameraTrackingDismissed() {
        try {
            mapView?.location
                ?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        } catch (e: Exception) {
            Log.e(TAG, "onCameraTrackingDismissed: ${e.message}")
        }
        mapView?.location
            ?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView?.gestures?.removeOnMoveListener(onMoveListener)
    }

    /**
     * Repeats the listener removal in case no pan ever happened. It also stops fused location
     * updates so the callback no longer fires after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.location
            ?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        try {
            mapView?.location
                ?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        } catch (e: Exception) {
            Log.e(TAG, "onDestroy: ${e.message}")
        }
        mapView?.gestures?.removeOnMoveListener(onMoveListener)
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }

    }


    /**
     * Builds the directions URL with lon,lat pairs, using %2C as the comma and %3B as the
     * separator. For origin (40.0, -74.0) and destination (40.7, -73.9), the path is
     * driving/-74.0%2C40.0%3B-73.9%2C40.7. Each call creates a new progress dialog that replaces
     * the dialog field.
     */
    private fun callAPI(profile: String, isFocus: Boolean) {
        Log.e("TAG", "callAPI:Done ")
        progressBarCustom()
        isAPICalled = true
        AndroidNetworking.get(Constants.mapboxBaseUrl + "directions/v5/mapbox/" + profile + "/" + originLongitude + "%2C" + originLatitude + "%3B" + destinationLongitude + "%2C" + destinationLatitude + "?alternatives=true&banner_instructions=true&geometries=geojson&language=en&overview=full&roundabout_exits=true&steps=true&voice_instructions=true&voice_units=imperial&depart_at=2023-07-17T11%3A40&access_token=YOUR_MAPBOX_ACCESS_TOKEN")
            .setPriority(Priority.HIGH).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Dismisses the dialog 3 seconds after the response, only if it is still
                    // showing and the activity is alive. The field is read when the task runs, so
                    // this targets the dialog created by the latest callAPI.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Dismiss the dialog if needed
                        if (this@CompleteNavigationActivity::dialog.isInitialized) {
                            val dialogHere =  this@CompleteNavigationActivity.dialog
                            if (dialogHere.isShowing && !this@CompleteNavigationActivity.isFinishing && !this@CompleteNavigationActivity.isDestroyed) {
                                dialogHere.dismiss()
                            }
                        }
                    }, 3000L)
                    // applyResponse runs on the IO dispatcher, off the main thread. A null
                    // response is ignored, but the dialog is still dismissed above.
                    CoroutineScope(Dispatchers.IO).launch {
                        response?.let { applyResponse(it, profile, isFocus) }
                    }

                }

                // On failure, the dialog is dismissed at once rather than after a delay, and a
                // toast tells the user no route was found.
                override fun onError(error: ANError?) {
                    Log.e("TAG", "Error: ${error!!.errorDetail}")
                    if (this@CompleteNavigationActivity::dialog.isInitialized) {
                        if (this@CompleteNavigationActivity.dialog.isShowing) {
                            this@CompleteNavigationActivity.dialog.dismiss()
                        }
                    }
                    AppUtils.showToast(this@CompleteNavigationActivity, "Route not found!")
                }
            })

    }

    /**
     * Turns the chosen mode's icon and label black and greys the other two. Any other profile
     * string leaves all colours unchanged.
     */
    fun updateUI(profile: String) {
        when (profile) {
            "driving" -> {
                binding.carIcon.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
                binding.carText.setTextColor(resources.getColor(R.color.black))
                binding.bikeIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.bikeText.setTextColor(resources.getColor(R.color.light_gray))
                binding.walkIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.walText.setTextColor(resources.getColor(R.color.light_gray))
            }
            "cycling" -> {
                binding.bikeIcon.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
                binding.bikeText.setTextColor(resources.getColor(R.color.black))
                binding.carIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.carText.setTextColor(resources.getColor(R.color.light_gray))
                binding.walkIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.walText.setTextColor(resources.getColor(R.color.light_gray))
            }
            "walking" -> {
                binding.walkIcon.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
                binding.walText.setTextColor(resources.getColor(R.color.black))
                binding.carIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.carText.setTextColor(resources.getColor(R.color.light_gray))
                binding.bikeIcon.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.bikeText.setTextColor(resources.getColor(R.color.light_gray))

            }
        }
    }

    /**
     * Reloads the streets style and, in its callback, draws only the first route's geometry as a
     * 7-wide blue line. A fresh style is loaded each time, so the fixed ids "source-id" and
     * "layer-id" can be added again for every new route.
     */
    fun draw(res: MapboxResponse, isFocus: Boolean) {
        mapView?.getMapboxMap()?.loadStyleUri(
            "mapbox://styles/mapbox/streets-v11"
        ) {

            val points: MutableList<Point> = java.util.ArrayList()
            // GeoJSON coordinates are ordered [longitude, latitude], so index 0 is longitude and
            // index 1 is latitude.
            for (i in 0 until res.routes?.get(0)?.geometry!!.coordinates.size) {

                points.add(
                    Point.fromLngLat(
                        res.routes!![0].geometry!!.coordinates[i][0],
                        res.routes!![0].geometry!!.coordinates[i][1]
                    )
                )
            }
            //LineString
            val lineString = LineString.fromLngLats(points)
            val mapboxJsonFeature = Feature.fromGeometry(lineString)
            val featureCollection = FeatureCollection.fromFeatures(listOf(mapboxJsonFeature))
            val routeSource =
                GeoJsonSource.Builder("source-id")

                    .featureCollection(featureCollection).build()
            it.addSource(routeSource)

            it.addLayer(
                LineLayer(
                    "layer-id",
                    "source-id"
                ).lineWidth(7.0).lineCap(LineCap.ROUND).lineJoin(LineJoin.ROUND).lineColor(
                    ContextCompat.getColor(applicationContext, R.color.blue)
                )
            )
        }


        // The marker and the camera focus run right away, without waiting for the style callback
        // above. The marker sits at the destination and uses the red location icon converted to a
        // bitmap.
        val annotationApi = mapView?.annotations
        val annotationManager = annotationApi?.createPointAnnotationManager(mapView!!)
        val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
            .withPoint(Point.fromLngLat(destinationLongitude, destinationLatitude))
            .withIconImage(
                drawableToBitmap(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.location_icon_red
                    )!!
                )
            )
        annotationManager?.create(pointAnnotationOptions)
        if (isFocus) {
            focusOnPoints(
                LatLng(originLatitude, originLongitude),
                LatLng(destinationLatitude, destinationLongitude)
            )

        }
        val symbolLayer = SymbolLayer("layer_id", "source_id")
            .iconImage("blue")
            .iconAnchor(IconAnchor.BOTTOM)
    }

    /**
     * Divides by 1000 and rounds to two decimals, so 12,345 m gives "12.35 km". The default locale
     * is used, so the decimal separator may be a comma.
     */
    fun convertToKilometers(meters: Double): String {
        val kilometers = meters / 1000.0
        return String.format("%.2f", kilometers) + " km"
    }

    /**
     * Hours are not wrapped; hours are added only when non-zero, and minutes when non-zero or
     * after hours. For example, 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05", 3,605,000
     * ms gives "01:00:05", while 45,000 ms gives just "45".
     */
    fun convertMillisecondsToTime(milliseconds: Long): String {
        // Integer division drops the sub-second remainder, so 59,999 ms shows "59".
        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / (60 * 1000) % 60
        val hours = milliseconds / (60 * 60 * 1000)
        val time = StringBuilder()
        if (hours > 0) {
            time.append(String.format("%02d:", hours))
        }
        if (hours > 0 || minutes > 0) {
            time.append(String.format("%02d:", minutes))
        }
        time.append(String.format("%02d", seconds))
        return time.toString()
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered onto a
     * new ARGB_8888 bitmap at its intrinsic size. A non-positive intrinsic size, such as the -1 a
     * ColorDrawable reports, becomes 1 pixel.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Centres on the great-circle midpoint of the two points at a fixed zoom of 10, over 1.5
     * seconds. The zoom is not fitted to the distance between the points. The 250-pixel top and
     * bottom padding shifts the visible centre inside the remaining area.
     */
    fun focusOnPoints(point1: LatLng, point2: LatLng) {

        val cameraOptions = CameraOptions.Builder()
            .padding(EdgeInsets(250.0, 10.0, 250.0, 10.0))
            .zoom(10.0)
            .center(findMidPoint(point1, point2))
            .build()
        val animationOptions = MapAnimationOptions.Builder()
            .duration(1500L)
            .build()
        mapView!!.getMapboxMap().easeTo(
            cameraOptions,
            animationOptions
        )
    }

    /**
     * Uses the spherical midpoint formula on radians and converts the result back to degrees. For
     * example, (0°, 0°) and (0°, 90°) give Bx = 0 and By = 1. midLat is then atan2(0, √2) = 0, and
     * midLon is atan2(1, 1) = 45°, so the result is (0°, 45°).
     */
    fun findMidPoint(point1: LatLng, point2: LatLng): Point {
        val lat1 = Math.toRadians(point1.latitude)
        val lon1 = Math.toRadians(point1.longitude)
        val lat2 = Math.toRadians(point2.latitude)
        val lon2 = Math.toRadians(point2.longitude)

        val Bx = cos(lat2) * cos(lon2 - lon1)
        val By = cos(lat2) * sin(lon2 - lon1)
        val midLat = Math.atan2(sin(lat1) + sin(lat2), Math.sqrt((cos(lat1) + Bx) * (cos(lat1) + Bx) + By * By))
        val midLon = lon1 + Math.atan2(By, cos(lat1) + Bx)

        // Point coordinates are in degrees
        return Point.fromLngLat(Math.toDegrees(midLon), Math.toDegrees(midLat))
    }


    /**
     * Eases to the origin at zoom 18 over 1.5 seconds. The 500-pixel top padding places the origin
     * lower on screen, leaving room above it.
     */
    fun updateCamera(mapView: MapView) {
        val animationOptions = MapAnimationOptions.Builder().duration(1500L).build()
        mapView.camera.easeTo(
            CameraOptions.Builder()
                .center(Point.fromLngLat(originLongitude, originLatitude))
                .zoom(18.0)
                .padding(EdgeInsets(500.0, 0.0, 0.0, 0.0)).build(),
            animationOptions
        )
    }

    /**
     * Builds a new untitled dialog with a transparent window background. It can be cancelled with
     * back but not by touching outside. The wrap-content width and height are applied to the
     * window after show().
     */
    private fun progressBarCustom() {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_progress)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        dialog.window!!.attributes = lp
    }

}
