/*
 * Acts as the gate screen shown before onboarding or the main screen: it checks the Play store for
 * a flexible update, asks for a disclaimer once, requests permissions, and then checks internet
 * and location before moving on. A tap on Let's Go leads to the disclaimer dialog or the
 * permission request, and the permission result leads either to proceed() or to a rationale or
 * settings dialog. onResume re-runs proceed() after the user returns from the app settings page.
 * proceed() loads ads and, after a delay, opens OnBoardingActivity or MainActivity and finishes.
 * The "isOnboardingDone" and "isDisclaimerDone" flags live in the "GPS" SharedPreferences and
 * decide which dialogs and destination apply.
 */
package com.example.gpsappstark.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivityPermissionsBinding
import com.example.gpsappstark.databinding.DialogPermissionBinding
import com.example.gpsappstark.utils.AppPermissions
import com.example.gpsappstark.utils.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class PermissionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionsBinding
    /**
     * Nullable and set in onCreate; the listener and onDestroy check it before use, while other
     * call sites force-unwrap it.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private lateinit var sharedPreference : SharedPreferences
    /**
     * Read from the "GPS" preferences. It chooses the screen proceed() opens and whether
     * loadsAds() preloads the onboarding native ad.
     */
    private var  isOnboardingDone : Boolean = false
    private var  isDisclaimerDone : Boolean = false
    /**
     * Each of these three flags records whether that row's description is expanded: true means the
     * text is visible and the arrow points up.
     */
    private  var isLocationDown : Boolean = false
    private  var isNotificationDown : Boolean = false
    private  var isStorageDown : Boolean = false
    /**
     * Set only when showDialog sends the user to the app settings page, so onResume re-checks
     * permissions only after that trip.
     */
    private var isPermissionSettingsOpened = false
    /**
     * Bound to the main looper, so the delayed navigation in proceed() runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared with disclaimerDialog(), which writes "isDisclaimerDone" through it.
     */
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registered before updateApp() starts any flow, so DOWNLOADED and INSTALLED states from
        // this session reach the listener.
        appUpdateManager!!.registerListener(installStateUpdatedListener)
        updateApp()

        // Android 13 (TIRAMISU) added the runtime notification permission, so the notification row
        // is shown only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.layoutNotification.visibility = View.VISIBLE
        } else {
            binding.layoutNotification.visibility = View.GONE
        }
        sharedPreference = getSharedPreferences("GPS", Context.MODE_PRIVATE)
        editor = sharedPreference.edit()
        isOnboardingDone = sharedPreference.getBoolean("isOnboardingDone", false)
        isDisclaimerDone = sharedPreference.getBoolean("isDisclaimerDone", false)


        binding.btnLetsGo.setOnClickListener {

            // Both flags are read again on each tap rather than relying on the onCreate values, so
            // a disclaimer accepted earlier in this session is seen here.
            isOnboardingDone = sharedPreference.getBoolean("isOnboardingDone", false)
            isDisclaimerDone = sharedPreference.getBoolean("isDisclaimerDone", false)

            if (!isDisclaimerDone) {
                disclaimerDialog()
            } else {

                // proceed() runs right away only when the call returns true. Otherwise the
                // permission dialog is shown and onRequestPermissionsResult continues the flow.
                if (AppPermissions.checkAndRequestPermissions(this))
                    proceed()

            }
        }


        // The three row listeners have the same shape: each tap flips its flag and swaps the arrow
        // icon and the visibility of the description together.
        binding.locationIVDown.setOnClickListener {
            if (isLocationDown) {
                binding.locationIVDown.setImageResource(R.drawable.arrow_down_icon)
                binding.locationDesTV.visibility = View.GONE
                isLocationDown = false
            } else {
                binding.locationIVDown.setImageResource(R.drawable.arrow_up_icon)
                binding.locationDesTV.visibility = View.VISIBLE
                isLocationDown = true
            }
        }


        binding.notificationIVDown.setOnClickListener {
            if (isNotificationDown) {
                binding.notificationIVDown.setImageResource(R.drawable.arrow_down_icon)
                binding.notificationDesTV.visibility = View.GONE
                isNotificationDown = false
            } else {
                binding.notificationIVDown.setImageResource(R.drawable.arrow_up_icon)
                binding.notificationDesTV.visibility = View.VISIBLE
                isNotificationDown = true
            }
        }


        binding.storageIVDown.setOnClickListener {
            if (isStorageDown) {
                binding.storageIVDown.setImageResource(R.drawable.arrow_down_icon)
                binding.storageDesTV.visibility = View.GONE
                isStorageDown = false
            } else {
                binding.storageIVDown.setImageResource(R.drawable.arrow_up_icon)
                binding.storageDesTV.visibility = View.VISIBLE
                isStorageDown = true
            }
        }


    }

    /**
     * Mobile is checked first, and Wi-Fi only if mobile is not connected. A device without one of
     * the two (getNetworkInfo gives null) counts it as not connected. Any exception leaves both
     * flags false, so the result is "no internet".
     */
    private fun internetConnection(): Boolean {
        var haveInternetGPRS = false
        var haveInternetwifi = false
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // The mobile check runs only when there is an active network. If there is none, the
            // mobile result stays false, but Wi-Fi is still checked below.
            if (connectivityManager.activeNetworkInfo != null) {
                haveInternetGPRS = (connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    ?.state === NetworkInfo.State.CONNECTED)
            }
            if (!haveInternetGPRS) {
                haveInternetwifi = (connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    ?.state === NetworkInfo.State.CONNECTED)
            }
        } catch (e: java.lang.Exception) {
        }
        // The result is true if either network type reports CONNECTED. For example, with mobile
        // off and Wi-Fi connected, the mobile result is false, Wi-Fi is checked, and true is
        // returned.
        return haveInternetGPRS || haveInternetwifi
    }

    private fun showInternetDialog() {
        val dialog: Dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_internet_splash_layout)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can be dismissed with back but not by touching outside it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val layoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes and changes only the size. The new size is
        // applied after show() at the end of the method.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        val noInternetAnimation = dialog.findViewById<ImageView>(R.id.noInternetAnimation)
        Glide.with(this).load(R.drawable.no_internet_animation).into(noInternetAnimation)

        val setting = dialog.findViewById<View>(R.id.settings)

        // The button does not open system settings. It dismisses the dialog and calls proceed()
        // again, which shows this dialog once more if there is still no connection.
        setting.setOnClickListener {
            dialog.dismiss()
            proceed()
        }
        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    private fun updateApp() {
        // Only a success listener is attached, so a failed update query leaves the screen working
        // as if no update existed.
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    // Starts the flexible flow, which downloads in the background while the screen
                    // stays usable. Progress then arrives at installStateUpdatedListener.
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        18
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            } else {
                Log.e("TAG", "checkForAppUpdateAvailability: something else")
            }
        }
    }

    /**
     * Registered in onCreate. The listener removes itself once the install completes, and
     * onDestroy removes it if that has not happened.
     */
    var installStateUpdatedListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // A DOWNLOADED state shows the install prompt. Every other state apart from
                // INSTALLED is only logged.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager!!.unregisterListener(this)
                    }
                } else {
                    Log.e(
                        "TAG",
                        "InstallStateUpdatedListener: state: " + state.installStatus()
                    )
                }
            }
        }

    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "App Update successful",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("Install") { view: View? ->
            appUpdateManager!!.completeUpdate()
        }
        snackbar.show()
    }

    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, Please enable it to avoid inconvenience.")
            .setCancelable(false)
            .setPositiveButton("Enable") { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton("Close") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    private fun disclaimerDialog() {
        val dialog: Dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.disclaimern_dialog)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside touches are both blocked, so the only way out is the agree button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        val agree = dialog.findViewById<View>(R.id.agree)

        agree.setOnClickListener {

            // The flag is saved before the permission request, so the next Let's Go tap skips this
            // dialog and goes straight to the permission check.
            editor.putBoolean("isDisclaimerDone", true)
            editor.apply()
            dialog.dismiss()
            // The return value is ignored here, so proceed() is reached only through
            // onRequestPermissionsResult or another tap on Let's Go.
            AppPermissions.checkAndRequestPermissions(this)

        }
        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Checks run in order: internet, then location services, then navigation. A failure at either
     * check shows a dialog and schedules nothing.
     */
    private fun proceed() {
        if (!internetConnection()) {
            showInternetDialog()
            return
        }
        if (!AppUtils.isLocationEnabled(this)) {
            buildAlertMessageNoGps()
        } else {
            // Hiding the button stops a second tap from scheduling another delayed navigation
            // while the progress bar runs.
            binding.btnLetsGo.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            loadsAds()

            // onDestroy removes this, so leaving during the delay opens nothing.
            handler.postDelayed({

                // The destination uses the isOnboardingDone value from the last read, in onCreate
                // or the latest Let's Go tap.
                if (!isOnboardingDone) {
                    val intent = Intent(this, OnBoardingActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
                finish()
            }, 4000)
        }
    }

    private fun loadsAds() {
        // The onboarding native ad is preloaded only when OnBoardingActivity will be the next
        // screen. The interstitial is requested in both cases.
        if (!isOnboardingDone)
            AdsManagerAdmob.loadNativeForOnBoarding(this)
        AdsManagerAdmob.loadAdMobInterstitialAds(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results carrying any other request code are ignored here.
        if (requestCode == AppPermissions.PERMISSION_REQUEST_CODE) {
            var index = 0
            val permission: MutableMap<String, Int> = HashMap()
            // grantResults and permissions are matched by position. For example, permissions
            // [location, notification] with results [GRANTED, DENIED] give the map {notification:
            // DENIED}.
            for (i in grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    permission[permissions[index]] = i
                }
                index++
            }
            // An empty map means nothing was denied, including when both arrays are empty, so the
            // flow continues.
            if (permission.isEmpty()) {
                proceed()
            } else {
                // The break means only one denied permission is looked at, whichever the HashMap
                // yields first, and only one dialog is shown.
                for ((key, value) in permission) {
                    // When this returns false right after a denial, the user has chosen not to be
                    // asked again, so only the settings page can grant the permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                        // Permission denied, show rationale
                        showDialog(false)
                    } else {
                        // Permission permanently denied, show settings dialog
                        showDialog(true)
                    }
                    break
                }
            }
        }
    }

    private fun showDialog(isSettings: Boolean) {

        Log.e("TAG", "showDialog: $isSettings")
        // A local binding that hides the activity's binding field inside this method.
        val binding = DialogPermissionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        if (!dialog.isShowing) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams
            dialog.show()

            binding.tvSkip.setOnClickListener {
                dialog.dismiss()
            }


            // With isSettings true this button opens the app's details page and marks the trip for
            // onResume. Otherwise it repeats the runtime request, whose answer comes back through
            // onRequestPermissionsResult.
            binding.tvAllow.setOnClickListener {
                dialog.dismiss()
                if (isSettings) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent)

                    isPermissionSettingsOpened = true
                } else {
                    AppPermissions.checkAndRequestPermissions(this)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (isPermissionSettingsOpened) {
            // The flag is cleared first so that later resumes do not check again. If permissions
            // are still missing, nothing is shown.
            isPermissionSettingsOpened = false
            if (AppPermissions.hasPermissions(this)) proceed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, which here is
        // the delayed navigation posted by proceed().
        handler.removeCallbacksAndMessages(null)
        appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

}
