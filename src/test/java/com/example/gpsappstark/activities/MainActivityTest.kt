/*
 * Robolectric tests that drive MainActivity through its bottom bar, drawer, back handling, drive
 * mode and startup connectivity and location checks. setUp gives every test the same start: global
 * Constants reset, location granted, online, and a fix at 51.5007, -0.1246 waiting to be
 * delivered. Helpers idle after each action so posted work settles before asserts, and the drawer
 * is moved by calling computeScroll in timed steps. Dialog text is read from ShadowDialog's latest
 * dialog, and only while that dialog is still showing.
 */
package com.example.gpsappstark.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.fragments.DriveModeFragment
import com.example.gpsappstark.fragments.HomeFragment
import com.example.gpsappstark.fragments.NearbyPlacesFragment
import com.example.gpsappstark.utils.Constants
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Constants fields are global and outlive each activity, so drive mode, region and the
        // stored coordinates are reset here; the later asserts that latitude is still 0.0 depend
        // on this.
        Constants.driveModeOn = false
        Constants.regionEEA = false
        Constants.currentLatitude = 0.0
        Constants.currentLongitude = 0.0
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        TestSupport.giveFix(51.5007, -0.1246)
    }

    private fun startMain(): MainActivity = TestSupport.start(MainActivity::class.java).get().also { idle() }

    private fun idle() = TestSupport.advance(1000)

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_layout)

    /**
     * single() throws unless tv_top and tv_gps yield exactly one string between them, so a tab
     * that filled both headers or neither fails here.
     */
    private fun MainActivity.title(): String =
        TestSupport.texts(findViewById(R.id.tv_top)).plus(TestSupport.texts(findViewById(R.id.tv_gps))).single()

    private fun MainActivity.drawer(): DrawerLayout = findViewById(R.id.my_drawer_layout)

    /** The frames the host would draw while the drawer slides. */
    private fun MainActivity.slide() = repeat(40) { drawer().computeScroll(); TestSupport.advance(16) }

    private fun MainActivity.openDrawer() {
        tap(R.id.iv_menu)
        slide()
    }

    private fun MainActivity.closeDrawerByBack() {
        onBackPressed()
        slide()
    }

    private fun MainActivity.menu() = findViewById<NavigationView>(R.id.navigationView).menu

    /**
     * The switch lives in the action view of the Distance menu item, so it is reached through the
     * menu rather than the activity's view tree.
     */
    private fun MainActivity.distanceSwitch(): Switch =
        menu().findItem(R.id.Distance).actionView!!.findViewById(R.id.drawer_switch)

    /**
     * The drawer is opened first, as a user would open it, and the second slide lets it finish
     * closing before isDrawerOpen is checked.
     */
    private fun MainActivity.choose(item: Int) {
        openDrawer()
        menu().performIdentifierAction(item, 0)
        slide()
    }

    /**
     * Returns an empty list both when no dialog was shown and when the latest one was dismissed,
     * so empty means nothing is on screen.
     */
    private fun shownDialogText(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { TestSupport.texts(it.window!!.decorView) } ?: emptyList()

    @Test
    fun bottomBarSwitchesTabsAndTitleAndBackClosesDrawerThenAsksToExit() {
        val main = startMain()
        assertTrue(main.shown() is HomeFragment)
        assertEquals("GPS Navigation", main.title())

        main.tap(R.id.cl_nearby)
        assertTrue(main.shown() is NearbyPlacesFragment)
        assertEquals("Nearby Places", main.title())

        main.tap(R.id.cl_drive)
        assertTrue(main.shown() is DriveModeFragment)
        assertEquals("Drive Mode", main.title())

        main.tap(R.id.iv_home)
        assertTrue(main.shown() is HomeFragment)
        assertEquals("GPS Navigation", main.title())

        main.openDrawer()
        assertTrue(main.drawer().isDrawerOpen(GravityCompat.START))
        // Back with the drawer open must only close it; the empty dialog list shows the exit
        // prompt was not raised by the same press.
        main.closeDrawerByBack()
        assertFalse(main.drawer().isDrawerOpen(GravityCompat.START))
        assertTrue(shownDialogText().isEmpty())

        main.onBackPressed()
        idle()
        assertTrue("Do you want to exit the app?" in shownDialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun whileDrivingTheTabsAndBackOpenTheSaveRouteDialogInstead() {
        val main = startMain()
        main.tap(R.id.cl_drive)
        main.tap(R.id.btn_start)
        // Starting a drive sets the global flag that setUp clears, and this flag is what changes
        // the leave paths below.
        assertTrue(Constants.isDriveModeOn())

        // Each way out (the nearby tab, the home icon and back) must show the save-route dialog,
        // known by its save_et field, while DriveModeFragment stays shown; cancel dismisses it
        // before the next path.
        for (leave in listOf<() -> Unit>({ main.tap(R.id.cl_nearby) }, { main.tap(R.id.iv_home) }, { main.onBackPressed(); idle() })) {
            leave()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog?.isShowing == true && dialog.findViewById<View>(R.id.save_et) != null)
            assertTrue(main.shown() is DriveModeFragment)
            dialog.findViewById<View>(R.id.cancel).performClick()
        }
        assertEquals("Drive Mode", main.title())
    }

    @Test
    fun drawerShowsAboutPrivacyRateShareConsentAndKeepsTheDistanceUnit() {
        val main = startMain()
        assertFalse(main.menu().findItem(R.id.UserConsent).isVisible)

        main.choose(R.id.Aboutus)
        assertTrue("1.0" in shownDialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()

        main.choose(R.id.PrivacyPolicy)
        assertEquals(main.getString(R.string.privacy_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        main.choose(R.id.Rateus)
        assertEquals("market://details?id=com.example.gpsappstark", TestSupport.nextStarted(main)!!.dataString)

        main.choose(R.id.ShareApp)
        val chooser = TestSupport.nextStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/store/apps/details?id="))
        assertFalse(main.drawer().isDrawerOpen(GravityCompat.START))

        // Each click flips the stored unit: first Miles, then the kilometre value, and the third
        // click leaves the switch checked with Miles saved for the next activity.
        val prefs = TestSupport.prefs
        main.distanceSwitch().performClick()
        assertEquals("Miles", prefs.getString("distance", null))
        main.distanceSwitch().performClick()
        assertEquals("Killometers", prefs.getString("distance", null))
        main.distanceSwitch().performClick()

        // A fresh activity reads region and unit at start, so the consent item is now visible and
        // the switch comes up checked from the saved preference.
        Constants.regionEEA = true
        val again = startMain()
        assertTrue(again.menu().findItem(R.id.UserConsent).isVisible)
        assertTrue(again.distanceSwitch().isChecked)
        again.choose(R.id.UserConsent)
        assertFalse(again.drawer().isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun distanceUnitChosenInTheDrawerReachesARunningDrive() {
        val main = startMain()
        main.tap(R.id.cl_drive)
        main.tap(R.id.btn_start)

        main.openDrawer()
        // The unit changes mid-drive and the drawer closes with back, so the running drive must
        // use the new unit without a restart.
        main.distanceSwitch().performClick()
        main.closeDrawerByBack()

        // Both fixes are at the same point, so the check is on the unit word, not on a distance
        // value.
        TestSupport.giveFix(51.5007, -0.1246)
        idle()
        TestSupport.giveFix(51.5007, -0.1246)
        idle()
        assertTrue(main.findViewById<TextView>(R.id.tv_distance).text.contains("miles"))
    }

    @Test
    fun lastKnownFixIsStoredAfterTheNoInternetDialogRetries() {
        TestSupport.setOnline(false)
        val main = startMain()
        // Offline at start, the no-internet dialog shows and no fix is stored, so latitude keeps
        // setUp's 0.0.
        assertTrue(main.getString(R.string.splashNointernet_text) in shownDialogText())
        assertEquals(0.0, Constants.currentLatitude, 0.0)

        TestSupport.setOnline(true)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.settings).performClick()
        idle()
        assertEquals(51.5007, Constants.currentLatitude, 1e-9)
        assertEquals(-0.1246, Constants.currentLongitude, 1e-9)
    }

    @Test
    fun locationServicesOffAsksForTheSettingsUntilTheyAreOn() {
        val manager = TestSupport.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fun providers(on: Boolean) = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .forEach { shadowOf(manager).setProviderEnabled(it, on) }
        providers(false)
        val main = startMain()
        fun openSettings(): Intent {
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.settings).performClick()
            val asked = shadowOf(main).nextStartedActivityForResult
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.action)
            // The settings screen is started for a result with this request code, which is how the
            // answer comes back to MainActivity.
            assertEquals(1122, asked.requestCode)
            return asked.intent
        }

        shadowOf(main).receiveResult(openSettings(), Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(0.0, Constants.currentLatitude, 0.0)

        providers(true)
        // The result is still RESULT_CANCELED, so the providers being on, not the result code, is
        // what lets the activity dismiss the dialog and store the fix.
        shadowOf(main).receiveResult(openSettings(), Activity.RESULT_CANCELED, null)
        idle()
        assertNull(ShadowDialog.getLatestDialog().takeIf { it.isShowing })
        assertEquals(51.5007, Constants.currentLatitude, 1e-9)
    }
}
