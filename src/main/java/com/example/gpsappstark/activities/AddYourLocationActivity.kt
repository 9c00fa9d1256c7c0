/*
 * Lets the user choose a location for a saved-place slot and store it. The location comes from a
 * one-time high-accuracy fix or from a tap on the Mapbox map, and is shown with a single red
 * marker and a reverse-geocoded address line. The fix callback and the map tap both write the same
 * latitude, longitude and address fields, so whichever runs last decides what is saved. The edit
 * dialog changes only the address text. On done, those fields go to DatabaseOperations, the
 * place-type flag is updated, and SavedPlacesActivity opens for the same place type.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat

import com.example.gpsappstark.R
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.ActivityAddYourLocationBinding
import com.example.gpsappstark.utils.CustomDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures

import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION")
class AddYourLocationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddYourLocationBinding
    /**
     * Coordinates are kept as strings and turned back into Double wherever they are used. They
     * stay null until a fix succeeds or the map is tapped, and the done button checks this field
     * before saving.
     */
    private var userLatitude: String? = null
    private var userLongitude: String? = null
    /**
     * Holds the one marker placed by addLatestMarker, so the next call can delete it before adding
     * another.
     */
    private var currentAnnotation: PointAnnotation? = null
    private val TAG = javaClass.simpleName
    /**
     * Created on the first marker and reused for every later one.
     */
    private var pointAnnotationManager: PointAnnotationManager? = null
    /**
     * Set by geocoding or by the edit dialog; a null or empty value keeps the done button from
     * writing a row.
     */
    private var address: String? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var databaseOperations: DatabaseOperations
    /**
     * Captured once in onCreate, so putData and the place-type update both get this same
     * creation-time timestamp, not the time of saving.
     */
    private lateinit var currentDateTimeString: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddYourLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The fix arrives later through a success listener, so the coordinate and address fields
        // are still null when onCreate returns.
        fetchUserCurrentLocation()
        initializeMap()
        CustomDialog.showDialog(this)
        // The loading dialog closes after a fixed 2000 ms, whether or not the fix or the map style
        // has arrived.
        Handler(Looper.getMainLooper()).postDelayed({ CustomDialog.dismissDialog() }, 2000)

        // A missing or unrecognised value leaves the layout's default title and button text. Done
        // then runs only putData and never navigates away.
        val placeType = intent.getStringExtra("placetype")
        Log.d(TAG, "placeType: $placeType ")
        databaseOperations = DatabaseOperations(this)
        currentDateTimeString = DateFormat.getDateTimeInstance().format(Date())
        when (placeType) {
            "Home" -> {
                binding.title.text = "Home"
                binding.btnDone.text = "Save Home"
            }
            "Office" -> {
                binding.title.text = "Office"
                binding.btnDone.text = "Save Office"
            }
            "Favourite" -> {
                binding.title.text = "Favourite"
                binding.btnDone.text = "Save Favourite"
            }
        }
        binding.ivEdit.setOnClickListener {
            editDialog()
        }
        // Leaves without saving anything, but still reports RESULT_OK.
        binding.backBtn.setOnClickListener(){
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btnDone.setOnClickListener {
            // The row is written only when address is non-empty and a fix or a tap gave its
            // coordinates. The place-type update and navigation below run either way.
            if (!address.isNullOrEmpty() && userLatitude != null){
                // userLongitude is non-null here because every assignment sets it together with
                // userLatitude.
                databaseOperations.putData(
                    databaseOperations,
                    address!!,
                    userLatitude!!.toDouble(),
                    userLongitude!!.toDouble(),
                    currentDateTimeString,
                    0,0,0
                )

            }
            // Each branch marks its slot with the shared timestamp and 1, then replaces this
            // screen with the saved-places list.
            when (placeType) {
                "Home" -> {
                    databaseOperations.updateHome(databaseOperations, currentDateTimeString, 1)
                    openSavedPlaces("Home")
                }
                "Office" -> {
                    databaseOperations.updateOffice(databaseOperations, currentDateTimeString, 1)
                    openSavedPlaces("Office")
                }
                "Favourite" -> {
                    databaseOperations.updateFavorite(databaseOperations, currentDateTimeString, 1)
                    openSavedPlaces("Favourite")
                }
            }
        }
    }

    /**
     * Finishing after startActivity means back from SavedPlacesActivity does not return here. An
     * empty place string does nothing.
     */
    private fun openSavedPlaces(place: String) {
        if (place.isNotEmpty()){
            startActivity(Intent(this , SavedPlacesActivity::class.java).putExtra("placetype", place))
            finish()
        }
    }

    private fun fetchUserCurrentLocation() {
        // Both fine and coarse permission must already be granted. Otherwise no request is made
        // and no prompt is shown here, so nothing can be saved until the user taps the map.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The inline token never reports cancellation, so nothing here cancels the request.
            fusedLocationClient!!.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
                        // Returns a fresh token and never keeps the listener, so a cancel callback
                        // is never delivered.
                        return CancellationTokenSource().token
                    }

                    override fun isCancellationRequested(): Boolean {
                        return false
                    }
                }).addOnSuccessListener { location: Location? ->

                if (location == null) {
                        // Only logged; the camera, marker and fields keep their previous values.
                        Log.e(TAG, "fetchUserCurrentLocation: Location is null")
                } else {
                    // Example: a latitude of 12.9716 is stored as "12.9716" and parsed back to
                    // 12.9716 for the camera and marker.
                    userLatitude = location.latitude.toString()
                    userLongitude = location.longitude.toString()
                    val point =
                        Point.fromLngLat(userLongitude!!.toDouble(), userLatitude!!.toDouble())
                    binding.mapView.getMapboxMap().setCamera(
                        (CameraOptions.Builder().center(point).zoom(13.0).build())
                    )
                    addLatestMarker(userLatitude!!.toDouble(), userLongitude!!.toDouble())
                    // Asks for at most one result and uses its first address line. An empty list
                    // leaves address and the label unchanged, unlike updateAddress.
                    val geocoder = Geocoder(this, Locale.getDefault())
                    try {
                        val addresses =
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (!addresses.isNullOrEmpty()) {
                            address = addresses[0].getAddressLine(0)
                            binding.tvCurrentLoc.text = address
                        }
                    } catch (e: IOException) {
                        // On IOException the previous address stays in place; only a toast tells
                        // the user.
                        e.printStackTrace()
                        Toast.makeText(this, "Unable to get address", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Sets zoom only, with no center; the camera is centered when the fix succeeds.
     */
    private fun initializeMap() {
        // Set zoom level
        binding.mapView.getMapboxMap().setCamera(
            CameraOptions.Builder()
                .zoom(13.0)
                .build()
        )

        // Add style and attach click listener once the style is loaded
        binding.mapView.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/streets-v11") {
            // After loading style, add the click listener
            binding.mapView.gestures.addOnMapClickListener(onMapClickListener)
        }
    }

    private val onMapClickListener = OnMapClickListener { point ->
        handleMapClick(point)
        // Returning true marks the click as consumed.
        true
    }

    private fun addLatestMarker(latitude: Double, longitude: Double) {
        // Deleting the old marker first keeps at most one marker from this method on the map.
        if (currentAnnotation != null) {
            Log.e(TAG, "Marker deleted")
            pointAnnotationManager?.delete(currentAnnotation!!)
        }
        val pointAnnotationOptions: PointAnnotationOptions =
            PointAnnotationOptions()
                .withPoint(
                    Point.fromLngLat(
                        longitude,
                        latitude
                    )
                ).withIconImage(drawableToBitmap(R.drawable.location_icon_red)!!)
        pointAnnotationManager = pointAnnotationManager ?: binding.mapView.annotations.createPointAnnotationManager()
        currentAnnotation = pointAnnotationManager?.create(pointAnnotationOptions)
    }

    fun drawableToBitmap(resourceId: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(this, resourceId)
        if (drawable == null) {
            return null
        }

        // A BitmapDrawable hands back its own bitmap without copying.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val constantState = drawable.constantState ?: return null
        // Mutating a new copy keeps the bounds set below off any drawable that shares this
        // constant state.
        val mutatedDrawable = constantState.newDrawable().mutate()

        // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size.
        val bitmap = Bitmap.createBitmap(
            mutatedDrawable.intrinsicWidth,
            mutatedDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        mutatedDrawable.setBounds(0, 0, canvas.width, canvas.height)
        mutatedDrawable.draw(canvas)

        return bitmap
    }

    private fun editDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit)
        // A transparent window background lets the layout's own background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

        // Set dialog to not be cancelable by touch outside
        dialog.setCancelable(true)
        // setCancelable(true) means the back key still dismisses the dialog; only touches outside
        // it are ignored.
        dialog.setCanceledOnTouchOutside(false)

        // Set the width and height of the dialog
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first means only width and height differ when they are
        // applied.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Set the content of the dialog
        val editTextContent: EditText = dialog.findViewById(R.id.editBox)
        val cancelTextView: View = dialog.findViewById(R.id.cancel)
        val doneTextView: View = dialog.findViewById(R.id.done)

        // Prefill with the current address
        editTextContent.setText(binding.tvCurrentLoc.text)

        // Cancel discards the edit and leaves address unchanged.
        cancelTextView.setOnClickListener { dialog.dismiss() }
        doneTextView.setOnClickListener {
            // Empty text is accepted, and an empty address then stops the done button from writing
            // a row.
            binding.tvCurrentLoc.text = editTextContent.text.toString()
            // The edited text replaces the saved address, but the stored coordinates do not
            // change; with no fix and no tap there are none, and nothing is saved.
            address = editTextContent.text.toString()
            dialog.dismiss()
        }

        // Show the dialog only if the activity is not finishing or destroyed
        if (!isFinishing && !isDestroyed) {
            // When the activity is finishing, the dialog is not shown, though the layout params
            // are still applied.
            dialog.show()
        }
        // Apply the layout params after the dialog is shown
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Same as the back button: RESULT_OK with no save.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK passes RESULT_OK on and closes this screen; any
        // other result goes only to super.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    /**
     * A tap overwrites any coordinates from the fix. The address is geocoded before the marker
     * moves.
     */
    private fun handleMapClick(point: Point) {
        val latitude = point.latitude()
        val longitude = point.longitude()
        userLatitude = latitude.toString()
        userLongitude = longitude.toString()
        Log.d(TAG, "Map clicked at Latitude: $latitude, Longitude: $longitude")
    updateAddress(latitude, longitude)
        addLatestMarker(latitude , longitude)
    }
    /**
     * An empty result writes "Address not found", which is non-empty, so done would save it as the
     * address. An IOException keeps the previous address and label.
     */
    private fun updateAddress(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0].getAddressLine(0)
            } else {
                address = "Address not found"
            }
            binding.tvCurrentLoc.text = address
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Unable to get address", Toast.LENGTH_SHORT).show()
        }
    }
}
