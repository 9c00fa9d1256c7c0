/*
 * Shows a Mapbox map that follows the device's location indicator and, while a drive runs, records
 * each fix, computes straight-line distance from the first point and per-fix speed, drives the
 * speed gauge and loops a siren above the speed limit. The Start/Stop button switches between
 * states: start stamps the start time and begins a one-second main-thread ticker, stop pauses the
 * count and opens a save dialog. Saving writes the route through DatabaseOperations and resets
 * every drive field. MainActivity can also open that dialog through DriveModeInterface, once
 * onAttach has registered this fragment. Current coordinates, driveModeOn and speedLimitCons live
 * in Constants and are shared beyond this fragment.
 */
package com.example.gpsappstark.fragments

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.gpsappstark.R
import com.example.gpsappstark.activities.MainActivity
import com.example.gpsappstark.activities.SavedRoutesActivity
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.FragmentDriveModeBinding
import com.example.gpsappstark.databinding.RouteSaveDialogBinding
import com.example.gpsappstark.databinding.SpeedLimitDialogBinding
import com.example.gpsappstark.utils.AppPermissions
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.DriveModeInterface
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DriveModeFragment : Fragment(), DriveModeInterface {

    /**
     * Inflated in onCreateView; the map listeners and ticker write through it, which is why
     * onDestroyView removes them.
     */
    private lateinit var binding: FragmentDriveModeBinding
    private val TAG = javaClass.simpleName
    var timeTv: Chronometer? = null
    /**
     * Elapsed drive seconds; the ticker adds one only while running is true, and saving resets it
     * to 0.
     */
    var seconds = 0
    var running = false
    var distanceInKm: Float = 0f
    var distanceInMiles: Float = 0f
    /**
     * True whenever no siren is playing; playSound is only called while this is true, so fast
     * fixes in a row do not restart the sound.
     */
    var sirenStopped: Boolean = true
    /**
     * Compared against the km/h speed, not the displayed unit; starts at 50 for each new fragment
     * and changes only through the speed limit dialog.
     */
    var speedLimit: Float = 50f
    /**
     * "Miles" selects miles on screen; any other stored value shows kilometres.
     */
    lateinit var  distanceType: String
    private lateinit var handler: Handler

    /**
     * Every fix recorded during a drive, in order; index 0 is the origin for distance, and the
     * last two give the step used for speed. Cleared on save.
     */
    var points: ArrayList<Point> = ArrayList()
    /**
     * Gates recording of fixes. It stays true while the stop dialog is open, so points keep being
     * added and distance updated even though the timer is paused.
     */
    var isDrivingStarted: Boolean = false
    /**
     * Picks what the button does next: false means start, true means stop and open the save
     * dialog.
     */
    var playPauseFlag: Boolean = false
    /**
     * Highest speed seen in this drive, always in km/h; saved with the route and reset to 0 on
     * save.
     */
    var tempMaxSpeed = 0f
    var mMediaPlayer: MediaPlayer? = null
    private lateinit var formattedDate: String
    /**
     * Time in ms of the previous fix. On the first fix the previous point is that fix itself, so
     * the step and the speed come out as 0.
     */
    private var previousTime: Long = 0L
    /**
     * hours, minutes and secs are split from seconds by each tick and passed to putRoute when
     * saving.
     */
    var hours: Int = 0
    var minutes: Int = 0
    var secs: Int = 0

    var app_Permissions = arrayOf (
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    var app_Permissions_13 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDriveModeBinding.inflate(layoutInflater, container, false)
        Log.e(TAG, "onCreateView: ")


        val sharedPreferences =
            context?.getSharedPreferences("GPS", Context.MODE_PRIVATE)
        // getString returns the "Killometers" default when no "distance" key is stored, so this
        // reads the km branch unless "Miles" was saved.
        distanceType = sharedPreferences?.getString("distance","Killometers")!!
        // Must run after the binding is inflated, since it registers listeners on binding.mapView.
        initMap()
        timeTv = Chronometer(requireContext())
        val currentTime = Date()
        // "hh" with "a" gives a 12-hour clock with AM/PM. Start takes the time again when a drive
        // begins, and that is saved as the route's start time.
        val simpleDateFormat = SimpleDateFormat("hh:mm:ss a")
        formattedDate = simpleDateFormat.format(currentTime)

        binding.btnStart.setOnClickListener {
             // The drive only toggles when the permission check returns true; otherwise this tap
             // does nothing else.
             if(AppPermissions.checkAndRequestPermissions(requireActivity())){
                 startOrStop()
             }
        }
        binding.ivCamera.setOnClickListener {
            // Screenshots need READ_MEDIA_IMAGES from Android 13 on and WRITE_EXTERNAL_STORAGE
            // before; without it the host activity's launcher asks, and the user has to tap again
            // after granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    takeScreenshot()
                } else {
                    checkAndRequestPermissions()
                }
            } else {
                // For Android versions below Android 13, use the corresponding permission
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    takeScreenshot()
                } else {
                    checkAndRequestPermissions()
                }
            }

        }
        binding.ivSettings.setOnClickListener {

            if(AppPermissions.checkAndRequestPermissions(requireActivity())){
                showSpeedLimitDialog()
            }

        }
        binding.ivMore.setOnClickListener {
            if(AppPermissions.checkAndRequestPermissions(requireActivity())){
                startActivity(Intent(requireContext(),SavedRoutesActivity::class.java))
            }
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initMap() {
        Log.e(TAG, "initMap: ")

        // The style loads asynchronously; the location puck is enabled only in its callback, while
        // the indicator listeners below are added at once.
        binding.mapView.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/streets-v11") {
            binding.mapView.location.updateSettings {
                enabled = true
                pulsingEnabled = true
            }
        }
        binding.mapView.location.addOnIndicatorPositionChangedListener(
            onIndicatorPositionChangedListener
        )
        binding.mapView.location.addOnIndicatorBearingChangedListener(
            onIndicatorBearingChangedListener
        )
    }

    private fun startOrStop() {
        // First press starts a drive; a later press pauses the count and opens the save dialog,
        // whose cancel resumes and whose save resets everything.
        if (!playPauseFlag) {
            isDrivingStarted = true
            playPauseFlag = true
            formattedDate = SimpleDateFormat("hh:mm:ss a").format(Date())
            binding.btnStart.text = "Stop"
            binding.btnStart.setBackgroundResource(R.drawable.gradient_red)
            Constants.driveModeOn = true
            running = true
            StopwatchTimer()
        } else {
            // The ticker keeps posting while this is false; it just stops adding seconds, so the
            // clock freezes while the dialog is up.
            running = false
            showStopDialog()
        }
    }

    private fun showStopDialog() {
        // Also reached from the host through openSaveRouteDialogue, so it checks that the fragment
        // is still attached before building the dialog.
        if (activity != null) {
            val dialogBinding =
                RouteSaveDialogBinding.inflate(layoutInflater)
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Outside taps do not dismiss it, so the dialog only closes through cancel or a
            // successful save.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialogBinding.cancel.setOnClickListener {
                // Resumes the count; playPauseFlag is still true, so the next button press reopens
                // this dialog.
                running = true
                dialog.dismiss()
            }
            dialogBinding.save.setOnClickListener {

                val saveName = dialogBinding.saveEt.text.toString()

                // A name is required; with empty text the field turns its hint red and shakes
                // instead of saving.
                if (!TextUtils.isEmpty(saveName) && saveName != "") {

                    val currentTime = Date()
                    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
                    // This local shadows the field: it is the save date in day-month-year form,
                    // while this.formattedDate below is the drive's start time.
                    val formattedDate = simpleDateFormat.format(currentTime)
                    val databaseOperations = DatabaseOperations(requireContext())
                    try {
                        // The route runs from the first recorded point to the last. With no
                        // recorded points, the start is the current position and the end 0.0, 0.0.
                        if (points.size > 0) {
                            // With three recorded points, the start is points[0] and the end is
                            // points[2].
                            databaseOperations.putRoute(
                                databaseOperations,
                                distanceInKm,
                                tempMaxSpeed,
                                this.formattedDate,
                                hours,
                                minutes,
                                secs,
                                formattedDate,
                                points[0].latitude(),
                                points[0].longitude(),
                                points[points.size - 1].latitude(),
                                points[points.size - 1].longitude(),
                                saveName
                            )
                        } else {
                            databaseOperations.putRoute(
                                databaseOperations,
                                distanceInKm,
                                tempMaxSpeed,
                                this.formattedDate,
                                hours,
                                minutes,
                                secs,
                                formattedDate,
                                Constants.currentLatitude,
                                Constants.currentLongitude,
                                0.0,
                                0.0,
                                saveName
                            )
                        }
                    } catch (e: ArrayIndexOutOfBoundsException){

                    }

                    // Puts the button and all drive fields back to the state before a start, so
                    // the next press begins a fresh drive.
                    binding.btnStart.text = "Start"
                    binding.btnStart.setBackgroundResource(R.drawable.gradient_linear)
                    Constants.driveModeOn = false
                    playPauseFlag = false
                    isDrivingStarted = false
                    points.clear()
                    seconds = 0
                    distanceInMiles = 0f
                    distanceInKm = 0f
                    tempMaxSpeed = 0f
                    previousTime = 0L
                    hours = 0
                    minutes = 0
                    // Removing every pending callback ends the ticker loop; a new start creates a
                    // new handler.
                    handler.removeCallbacksAndMessages(null)
                    binding.tvTime.text = "Time"
                    dialog.dismiss()
                    // Releases the siren player, if any, before moving to the saved routes list.
                    stopSound()
                    startActivity(Intent(requireContext(),SavedRoutesActivity::class.java))
                } else {
                    dialogBinding.saveEt.setHintTextColor(Color.RED)
                    val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                    dialogBinding.saveEt.startAnimation(shake)

                }
            }
        }
    }

    private fun playSound() {
        if (context != null) {
            // The player is created once and set to loop; later calls restart the same player
            // until stopSound releases it.
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(
                    requireContext(),
                    R.raw.siren
                )
                mMediaPlayer!!.isLooping = true
                mMediaPlayer!!.start()
            } else mMediaPlayer!!.start()
            sirenStopped = false
        }
    }

    private fun stopSound() {
        if (mMediaPlayer != null) {
            // A released player cannot be restarted, so the reference is cleared and the next
            // playSound creates a new one.
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
        sirenStopped = true
    }

    private fun StopwatchTimer() {
        // A new Handler is made on each start. The save path and onDestroyView remove all of its
        // callbacks, so only one ticking runnable is alive per drive.
        handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                // Checked on each tick, so pausing freezes the count without stopping the loop,
                // and the text still refreshes every second.
                if (running) {
                    seconds++
                }

                // Calculate hours, minutes, and seconds
                hours = seconds / 3600
                minutes = (seconds % 3600) / 60
                secs = seconds % 60

                // Format the time as H:MM:SS
                val time =
                    String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)

                // Update TextView with formatted time

                Log.e(TAG, "run: $time")

                binding.tvTime.text = "$time\n Clock"

                // Post the runnable back to the handler every second
                handler.postDelayed(this, 1000)
            }
        })
    }

    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        // Rotates the camera to the indicator's bearing so the map turns with the heading.
        binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().bearing(it).build())
    }

    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        // Kept in Constants so the save dialog can use the latest position as a start when no
        // points were recorded.
        Constants.currentLatitude = it.latitude()
        Constants.currentLongitude = it.longitude()

        binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(it).build())
        // Moves the gesture focal point onto the indicator so pinch zoom centres on the current
        // position.
        binding.mapView.gestures.focalPoint =
            binding.mapView.getMapboxMap().pixelForCoordinate(it)

        if (isDrivingStarted) {
            // Appended before the math, so the last element is always this fix.
            points.add(Point.fromLngLat(Constants.currentLongitude, Constants.currentLatitude))
            val results = FloatArray(1)
            Location.distanceBetween(
                points[0].latitude(),
                points[0].longitude(),
                Constants.currentLatitude,
                Constants.currentLongitude,
                results
            )
            // distanceBetween gives metres along the straight line from the first point, not the
            // travelled path; 2500 m gives 2.5 km and about 1.553 miles.
            distanceInKm = results[0] / 1000

            distanceInMiles = kilometersToMiles(distanceInKm)

            // Calculate speed
            val currentTime = System.currentTimeMillis()
            val timeDifference = currentTime - previousTime
            val timeDifferenceInSeconds = timeDifference / 1000.0f // Convert milliseconds to seconds


            val timeInHours = timeDifferenceInSeconds / 3600

            // Speed is the step from the previous point to this fix over the time between them.
            val previous = points[maxOf(points.size - 2, 0)]
            val step = FloatArray(1)
            Location.distanceBetween(previous.latitude(), previous.longitude(), Constants.currentLatitude, Constants.currentLongitude, step)
            // Metres are turned into km and milliseconds into hours: 20 m over 1000 ms gives 0.02
            // km / (1 / 3600 h) = 72 km/h.
            val speedInKMH = if (timeDifference != 0L) (step[0] / 1000.0f) / timeInHours else 0f
            val speedInMIH = if (timeDifference != 0L) (kilometersToMiles(step[0] / 1000.0f) / timeInHours) else 0f

            if(distanceType == "Miles"){
                binding.tvDistance.text = String.format(Locale.getDefault(), "%.2f", distanceInMiles) + "  miles \n Distance"
                // Update the speed on your UI (e.g., SpeedView)
                binding.speedView.unit = "miles/h"
                // In both unit modes this holds the highest km/h value of the drive.
                tempMaxSpeed = maxOf(tempMaxSpeed, speedInKMH)
                binding.speedView.speedTo(speedInMIH)
            } else {
                binding.tvDistance.text = String.format(Locale.getDefault(), "%.2f", distanceInKm) + "  km \n Distance"
                // Update the speed on your UI (e.g., SpeedView)
                binding.speedView.unit = "km/h"
                tempMaxSpeed = maxOf(tempMaxSpeed, speedInKMH)
                binding.speedView.speedTo(speedInKMH)
            }


            // Stored only after the speed is computed, so the next fix measures its time from this
            // one.
            previousTime = currentTime  // Store the current time for the next calculation

            // The siren starts once when speed passes the limit and stops at the first fix at or
            // below it, in either display unit.
            if (speedInKMH > speedLimit) {
                if (sirenStopped) playSound()
            } else stopSound()
            Log.e(TAG, "onIndicatorPositionChanged: $previousTime")
            Log.e(TAG, ":Distance  $distanceInKm")
            Log.e(TAG, ":Speed  $speedInKMH")
        }

    }

    private fun takeScreenshot() {
        val now = Date()
        android.text.format.DateFormat.format("hh.mm.ss", now)

        try {
            // Image naming and path to include sd card appending name you choose for file
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/GpsNavigation/"
            )

            if (!dir.exists()) {
                dir.mkdirs()
            }
            // create bitmap screen capture
            val rootView = requireActivity().window.decorView.rootView
            // Capturing the drawing cache grabs the whole window, not only the map; the bitmap is
            // copied before the cache is turned off again.
            rootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            val timeStamp = System.currentTimeMillis()
            // Named by the current time in ms, so each shot gets its own file in the GpsNavigation
            // folder.
            val mPath = "$dir/$timeStamp.jpg"
            val imageFile = File(mPath)
            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            AppUtils.showToast(requireContext(), "Screenshot Successfully Saved To Gallery")

        } catch (e: Throwable) {
            // Several errors may come out with file handling
            e.printStackTrace()
        }
    }



    override fun onStop() {
        super.onStop()
        // Silences and releases the siren whenever the fragment is no longer visible.
        stopSound()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onDestroyView:onPause ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView:onDestroyView ")
        // The handler is only assigned on the first start, so it is checked before its callbacks
        // are removed.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
        // Unregisters the map listeners so they cannot write through the binding of a destroyed
        // view.
        binding.mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        binding.mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ")
    }

    private fun showSpeedLimitDialog() {
        val dialogBinding = SpeedLimitDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // The hint shows the stored limit, not the local speedLimit field.
        dialogBinding.limitTv.hint = "Current Speed Limit: " + Constants.speedLimitCons.toString()
        dialogBinding.changelimit.setOnClickListener {
            // this below line will check with the string variable with "" that it can not be null or empty
            val speedLimit = dialogBinding.limitTv.text.toString()
            if (!TextUtils.isEmpty(speedLimit) && speedLimit != "") {
                // Parsed as a whole number of km/h; both the shared constant and the field the
                // siren check reads are updated.
                Constants.speedLimitCons = speedLimit.toInt()
                this.speedLimit = Constants.speedLimitCons.toFloat()
                dialog.dismiss()
            } else {
                dialogBinding.limitTv.setHintTextColor(Color.RED)
                val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                dialogBinding.limitTv.startAnimation(shake)
            }
        }
    }

    /**
     * Lets MainActivity open the same save dialog that the Stop button opens.
     */
    override fun openSaveRouteDialogue() {
        showStopDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment as MainActivity's listener; if the host is another activity the
        // failed cast is only printed.
        try {
            (activity as MainActivity).setOnDataListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun checkAndRequestPermissions() {
        // Uses MainActivity's permission launcher, so the grant result is handled in the activity
        // and not here.
        val activity = requireActivity() as MainActivity

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (API level 33) and above
            activity.requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            // For Android versions below Android 13
            activity.requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }



    fun kilometersToMiles(kilometers: Float): Float {
        // Miles per kilometre: 10 km gives 6.21371 miles.
        val conversionFactor = 0.621371
        return (kilometers * conversionFactor).toFloat()
    }

}
