/*
 * Robolectric tests for PermissionsActivity's Let's Go flow: disclaimer, location permission
 * request, internet and GPS checks, a timed progress wait, then OnBoardingActivity or MainActivity
 * depending on the stored onboarding flag. setUp leaves the device online with both providers on,
 * and each test switches off what it needs. Robolectric records a permission request as a started
 * activity, so answer() delivers the reply by hand.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.utils.AppPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {


    @Before
    fun onlineWithGps() {
        TestSupport.setOnline(true)
        gps(true)
    }

    /**
     * Both providers are toggled together so location counts as fully on or fully off.
     */
    private fun gps(on: Boolean) {
        val manager = TestSupport.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    private fun start() = TestSupport.start(PermissionsActivity::class.java).get()

    private fun PermissionsActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun PermissionsActivity.visibility(id: Int) = findViewById<View>(id).visibility

    /** The host's answer to the permission screen it was asked to show, for AppPermissions' code. */
    private fun answer(activity: PermissionsActivity, granted: Boolean): ShadowActivity.PermissionsRequest {
        // The request shows up as a started ACTION_REQUEST_PERMISSIONS intent, and the request
        // code ties it to AppPermissions.
        val shown = TestSupport.nextStarted(activity)!!
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shown.action)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(AppPermissions.PERMISSION_REQUEST_CODE, request.requestCode)
        // Granting in the app before replying keeps later permission checks in step with the
        // answer.
        if (granted) TestSupport.grantLocation()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Activity reads these names and results extras when a permission reply comes back; every
        // requested permission gets the same result here.
        val answer = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
        // The request is returned so a test can compare it with a later one and see that a new
        // request was made.
        shadowOf(activity).receiveResult(shown, Activity.RESULT_OK, answer)
        return request
    }

    @Test
    fun rowsToggleThenDisclaimerAndGrantLeadToOnboarding() {
        val activity = start()
        assertTrue(TestSupport.texts(activity.window.decorView).containsAll(listOf(
            "Permissions Required", "The app needs the following permissions to work properly.",
            "Location", "Storage", "Notifications", "Let's Go")))
        activity.tap(R.id.location_IV_down)
        assertEquals(View.VISIBLE, activity.visibility(R.id.locationDes_TV))
        activity.tap(R.id.location_IV_down)
        assertEquals(View.GONE, activity.visibility(R.id.locationDes_TV))

        activity.tap(R.id.btn_lets_go)
        // The first tap shows the disclaimer instead of requesting; only Agree, which also stores
        // isDisclaimerDone, leads to the request.
        assertNull(shadowOf(activity).lastRequestedPermission)
        TestSupport.latestDialog()!!.findViewById<View>(R.id.agree).performClick()
        assertTrue(TestSupport.prefs.getBoolean("isDisclaimerDone", false))
        answer(activity, granted = true)

        assertEquals(View.GONE, activity.visibility(R.id.btn_lets_go))
        assertEquals(View.VISIBLE, activity.visibility(R.id.progress_bar))
        // Onboarding opens after more than 3900 ms and by 4100 ms of advanced time, which pins the
        // progress wait close to four seconds.
        TestSupport.advance(3_900)
        assertNull(TestSupport.nextStarted(activity))
        TestSupport.advance(200)
        // OnBoardingActivity rather than MainActivity, because isOnboardingDone was never stored.
        assertEquals(OnBoardingActivity::class.java.name, TestSupport.nextStarted(activity)!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedChecksInternetThenGpsThenOpensMain() {
        TestSupport.grantLocation()
        TestSupport.prefs.edit().putBoolean("isDisclaimerDone", true).putBoolean("isOnboardingDone", true).commit()
        TestSupport.setOnline(false)
        gps(false)
        val activity = start()

        // Permission is already granted, so the tap requests nothing and goes straight to the
        // internet check, whose retry dialog shows while offline.
        activity.tap(R.id.btn_lets_go)
        assertNull(shadowOf(activity).lastRequestedPermission)
        TestSupport.setOnline(true)
        TestSupport.latestDialog()!!.findViewById<View>(R.id.settings).performClick()

        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            "Your GPS seems to be disabled, Please enable it to avoid inconvenience.",
            shadowOf(alert).message.toString()
        )
        // While the GPS alert is up, Let's Go is visible again.
        assertEquals(View.VISIBLE, activity.visibility(R.id.btn_lets_go))
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, TestSupport.nextStarted(activity)!!.action)

        gps(true)
        // With both flags stored and GPS on, the retry opens MainActivity after the same progress
        // wait.
        activity.tap(R.id.btn_lets_go)
        assertEquals(View.VISIBLE, activity.visibility(R.id.progress_bar))
        TestSupport.advance(4_000)
        assertEquals(MainActivity::class.java.name, TestSupport.nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun wifiOnlyDeviceGoesOnAndLeavingDuringTheWaitOpensNothing() {
        TestSupport.grantLocation()
        TestSupport.prefs.edit().putBoolean("isDisclaimerDone", true).putBoolean("isOnboardingDone", true).commit()
        val connectivity = shadowOf(TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Mobile info is removed and only a connected Wi-Fi network remains, so Wi-Fi alone must
        // count as online.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true))
        val controller = TestSupport.start(PermissionsActivity::class.java)
        controller.get().tap(R.id.btn_lets_go)
        assertEquals(View.VISIBLE, controller.get().visibility(R.id.progress_bar))

        // Destroying the activity during the wait must cancel the pending launch, so nothing has
        // started after the full four seconds.
        controller.pause().stop().destroy()
        TestSupport.advance(4_000)
        assertNull(TestSupport.nextStarted(controller.get()))
    }

    @Test
    fun deniedAsksAgainWithRationaleElseOpensAppSettings() {
        TestSupport.prefs.edit().putBoolean("isDisclaimerDone", true).commit()
        val activity = start()
        val packageManager = shadowOf(activity.packageManager)
        val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // With the rationale flag set, a denial shows the Skip and Allow dialog, and Allow
        // requests again, as a request object different from the first proves.
        location.forEach { packageManager.setShouldShowRequestPermissionRationale(it, true) }
        activity.tap(R.id.btn_lets_go)
        val first = answer(activity, granted = false)
        assertEquals(listOf("Permissions Required", "Skip", "Allow"),
            TestSupport.texts(TestSupport.latestDialog()!!.window!!.decorView))
        TestSupport.latestDialog()!!.findViewById<View>(R.id.tv_allow).performClick()
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)

        // With the rationale flag cleared, Allow opens this app's details page in Settings instead
        // of asking again.
        location.forEach { packageManager.setShouldShowRequestPermissionRationale(it, false) }
        answer(activity, granted = false)
        TestSupport.latestDialog()!!.findViewById<View>(R.id.tv_allow).performClick()
        val settings = TestSupport.nextStarted(activity)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
        // Let's Go is left visible after the denial.
        assertEquals(View.VISIBLE, activity.visibility(R.id.btn_lets_go))
    }
}
