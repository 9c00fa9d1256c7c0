/*
 * Runs the splash screen: when the network is reachable it gets the ad consent status, gathers
 * consent if needed, then starts ads and routes the user to the onboarding, main or permissions
 * screen. With no network it shows a dialog whose button retries the consent step. Routing is
 * triggered either by a 12-second delayed post made after ad setup or by app-open ad events that
 * EventBus delivers between onStart and onStop. The flags in Constants, hasMoveToNext and
 * isAdShowing, let only the first eligible call navigate, and block navigation while an ad is on
 * screen.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivitySplashBinding
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.GoogleMobileAdsConsentManager
import com.number.tracker.numbertracker.ads.AppOpenAdsEvents

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : AppCompatActivity() {


    /**
     * Log tag taken from the runtime class name, here "SplashActivity".
     */
    val TAG : String = javaClass.simpleName

    private var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null

    /**
     * Location permissions that hasPermissions checks; on API 33 and above this array is replaced
     * by app_Permissions_13 before the check.
     */
    var app_Permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    var app_Permissions_13: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private lateinit var sharedPreference: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Read from the "GPS" preferences in onCreate; once permissions are granted it decides between
     * the onboarding screen and the main screen.
     */
    private var isOnboardingDone: Boolean = false
    private lateinit var binding: ActivitySplashBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)


         sharedPreference = getSharedPreferences("GPS", MODE_PRIVATE)
        editor = sharedPreference.edit()
        isOnboardingDone = sharedPreference.getBoolean("isOnboardingDone", false)

        // Constants holds state for the whole process, so the flag is reset here; otherwise a flag
        // left true by an earlier splash would block every navigation from this one.
        Constants.hasMoveToNext = false
        getUserConsent(true)

        Constants.movedToNext = false
        // The HTML turns the welcome string blue (#438FFF) and the splash text black;
        // Html.fromHtml turns the markup into styled text for the TextView.
        val str: String = "<font color=#438FFF>" + getString(R.string.welcome) + "</font> <font color=#000000>" + getString(R.string.splash_txt) + "</font>"
        binding.tv.text = Html.fromHtml(str)


        val manager = packageManager
        var info: PackageInfo? = null
        try {
            info = manager.getPackageInfo(
                packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = info!!.versionName

    }

    /**
     * Makes sure the consent-failure branch and the not-required branch start ad loading at most
     * once between them: getAndSet(true) returns false only to the first caller.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Checks the network first. With no network it shows the retry dialog and never calls the
     * consent manager. With a network it asks for the consent status and then either shows the
     * consent form or goes straight to loadAllAds.
     */
    private fun getUserConsent(shouldShowOpenAppAd: Boolean) {
        Log.e(TAG, "getUserConsent:123 ")

        if (!AppUtils.isNetworkAvailable(this@SplashActivity)) {
            showNoInternetDialog()
        } else {
            this@SplashActivity.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(
                this@SplashActivity
            )

            val prefs: SharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()


            googleMobileAdsConsentManager?.updateStatusInfo(this) { status ->

                Log.e("TAG", "updateStatusInfo: $status")

                // Status 2 means consent still has to be gathered
                if (status == 2) {
                    googleMobileAdsConsentManager!!.gatherConsent(this@SplashActivity, object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                        override fun consentLoadedFailed() {
                            Log.e(TAG, "consentLoadedFailed: ")
                            if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                                loadAllAds(shouldShowOpenAppAd)
                            }
                        }

                        // After the form is dismissed, ads are loaded with false, so no app-open
                        // ad is shown on this path.
                        override fun onConsentDismiss() {
                            Log.e(TAG, "onConsentDismiss: ")
                            Constants.regionEEA = true
                            loadAllAds(false)
                        }
                    })
                } else {
                    Log.e(TAG, "showGDPRConsentForm: not Required")
                    Constants.regionEEA = true
                    if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        loadAllAds(shouldShowOpenAppAd)
                    }
                }
            }
        }
    }

    /**
     * Does nothing if a move already happened or an ad is showing. Otherwise it marks the move and
     * starts exactly one of three screens, finishing this activity. Missing permissions take
     * priority over the onboarding flag.
     */
    private fun moveToNextActivity() {
        if (Constants.hasMoveToNext || Constants.isAdShowing) {
            // Do nothing
        } else {
            Constants.hasMoveToNext = true
            if (hasPermissions()) {
                if (!isOnboardingDone) {
                    startActivity(Intent(this@SplashActivity, OnBoardingActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            } else {
                startActivity(Intent(this@SplashActivity, PermissionsActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Ad SDK setup runs on the IO dispatcher; the UI work waits for it through runOnUiThread. The
     * native and interstitial ads are loaded only when permissions are already granted. The 12000
     * ms post is a fallback, so navigation happens even if no ad event ever arrives.
     */
    fun loadAllAds(shouldShowOpenAppAd: Boolean) {
        Log.e(TAG, "loadAllAds: ")
        CoroutineScope(Dispatchers.IO).launch {
            AdsManagerAdmob.initializeAds(this@SplashActivity)
            runOnUiThread {
                if (shouldShowOpenAppAd) {
                    Log.e(TAG, "loadAllAds: showOpenAd")

                    AdsManagerAdmob.showOpenAppAd(this@SplashActivity)
                }

                if (hasPermissions()) {
                    Log.e(TAG, "loadAllAds: loadInterstitial loadNative")
                    AdsManagerAdmob.loadNativeForOnBoarding(this@SplashActivity)
                    AdsManagerAdmob.loadAdMobInterstitialAds(this@SplashActivity)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    moveToNextActivity()
                }, 12000)
            }
        }
    }

    /**
     * Runs on the main thread. The failed, dismissed and subscribed events clear isAdShowing and
     * then try to navigate. The showed event only sets the flag, so the delayed fallback is
     * blocked until the ad is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppOpenAdsEvents) {
        Log.e(TAG, "onMessageEvent: $event")

        when (event) {
            AppOpenAdsEvents.AD_FAILED -> {
                Constants.isAdShowing = false
                moveToNextActivity()
            }

            AppOpenAdsEvents.AD_SHOWED -> {
                Constants.isAdShowing = true
                Log.e(TAG, "onMessageEvent: ")
            }

            AppOpenAdsEvents.AD_DISMISSED -> {
                Constants.isAdShowing = false
                moveToNextActivity()
            }

            AppOpenAdsEvents.SUBSCRIBED -> {
                Log.e(TAG, "onMessageEvent: SUBSCRIBED")
                Constants.isAdShowing = false
                moveToNextActivity()
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // This pairs with the unregister in onStop, so ad events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Collects every permission that is not granted and returns true only when that list is empty.
     * For example, if fine location is denied and coarse is granted, the list holds one entry and
     * the result is false.
     */
    fun hasPermissions(): Boolean {
        val permissions: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API level 33) uses its own permission list.
            app_Permissions = app_Permissions_13
        }
        for (i in app_Permissions.indices) {
            if (ContextCompat.checkSelfPermission(this, app_Permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(app_Permissions[i])
            }
        }
        return permissions.isEmpty()
    }

    private fun showNoInternetDialog() {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.no_internet_splash_layout)

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Because outside touches do not close it, the button is the only path that retries.
        dialog.setCanceledOnTouchOutside(false)

        // The params copy the current window attributes with full width and content height; they
        // are applied only after show().
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT


        val imageView: ImageView = dialog.findViewById(R.id.noInternetAnimation)
        Glide.with(this).load(R.drawable.no_internet_animation).into(imageView)


        val closeBtn: View = dialog.findViewById(R.id.settings)
        closeBtn.setOnClickListener {
            dialog.dismiss()
            // The retry passes false, so no app-open ad is requested on this path.
            getUserConsent(false)
        }

        dialog.show()

        dialog.window!!.attributes = lp

    }

    /**
     * Reads the whole response on the calling thread, joining lines with no separators, and
     * propagates any IOException from opening or reading the connection.
     */
    @Throws(IOException::class)
    private fun checkRegionEEA(): String {
        val url = URL("https://adservice.google.com/getconfig/pubvendors")
        val urlConnection = url.openConnection()
        val bufferedReader = BufferedReader(InputStreamReader(urlConnection.getInputStream()))
        val stringBuilder = StringBuilder()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        bufferedReader.close()
        Log.e(TAG, "checkRegionEEA: $stringBuilder")
        return stringBuilder.toString()
    }

}
