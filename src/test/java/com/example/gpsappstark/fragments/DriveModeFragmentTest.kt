/*
 * Drives the drive-mode tab of the main screen: its start/stop button, elapsed clock, distance,
 * speedometer, over-limit siren, save-route dialog, speed-limit dialog and screenshot button.
 * setUp turns drive mode off, sets a limit of 50, grants location, registers the siren sound with
 * the media shadow, records every MediaPlayer created, and then starts the main screen.
 * openDriveTab opens the fragment. fix feeds a location and idles, so each assertion sees the
 * fragment's reaction to that location. The tests cover a full drive saved to the database, miles
 * mode, the limit dialog, and screenshots with and without the media permission.
 */
package com.example.gpsappstark.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.activities.MainActivity
import com.example.gpsappstark.activities.SavedRoutesActivity
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.utils.Constants
import com.github.anastr.speedviewlib.SpeedView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DriveModeFragmentTest {

    /**
     * Every MediaPlayer created, in order; the siren under test is always the last one.
     */
    private val sirens = mutableListOf<MediaPlayer>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: DriveModeFragment

    @Before
    fun setUp() {
        Constants.driveModeOn = false
        Constants.speedLimitCons = 50
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        TestSupport.giveFix(51.0, 0.0)
        // Without registered media info the shadow player rejects the siren's data source, so it
        // is given a 4000 ms duration here.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${TestSupport.app.packageName}/${R.raw.siren}"),
            ShadowMediaPlayer.MediaInfo(4000, 0)
        )
        ShadowMediaPlayer.setCreateListener { player, _ -> sirens += player }
        controller = TestSupport.start(MainActivity::class.java)
        activity = controller.get()
    }

    private fun openDriveTab() {
        activity.findViewById<View>(R.id.cl_drive).performClick()
        TestSupport.idle()
        // The fragment is looked up only after idling, once the tab click has been processed.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as DriveModeFragment
    }


    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /** The app times fixes by the wall clock; the pause keeps two fixes out of one millisecond. */
    private fun fix(lat: Double, lon: Double) {
        Thread.sleep(20)
        TestSupport.giveFix(lat, lon)
        TestSupport.idle()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun sirenState() = shadowOf(sirens.last()).state

    @Test
    fun driveRunsClockDistanceSpeedAndSirenThenSavesTheNamedRoute() {
        openDriveTab()
        view<Button>(R.id.btn_start).performClick()
        TestSupport.idle()
        assertEquals("Stop", text(R.id.btn_start))
        assertTrue(Constants.isDriveModeOn())
        TestSupport.advance(2000)
        // Advancing 2000 ms shows 0:00:03, the baseline for the pause checks below.
        assertEquals("0:00:03\n Clock", text(R.id.tv_time))

        fix(51.0, 0.0)
        // A move of 0.905° of latitude near 51° is about 0.905 × 111.26 ≈ 100.69 km, covered
        // within tens of milliseconds, so the speed is far over 50 and the siren starts.
        fix(51.905, 0.0)
        assertEquals("100.69  km \n Distance", text(R.id.tv_distance))
        val speedView = view<SpeedView>(R.id.speedView)
        assertEquals("km/h", speedView.unit)
        assertTrue(speedView.speed > 50f)
        assertEquals(State.STARTED, sirenState())
        // Standing still: the speed is the step since the last fix.
        fix(51.905, 0.0)
        assertEquals(0f, speedView.speed, 0f)
        // The speed is 0, at or below the limit, so the siren ends.
        assertEquals(State.END, sirenState())

        view<Button>(R.id.btn_start).performClick()
        // Pressing Stop opens the save dialog, and while it is open the clock stays at 0:00:03
        // although 2000 ms pass.
        val dialog = TestSupport.latestDialog()!!
        TestSupport.advance(2000)
        assertEquals("0:00:03\n Clock", text(R.id.tv_time))
        val name = dialog.findViewById<EditText>(R.id.save_et)
        // Saving with an empty name is refused: the hint turns red, an animation plays and the
        // dialog stays open.
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals(Color.RED, name.currentHintTextColor)
        assertNotNull(name.animation)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.cancel).performClick()
        // Cancelling resumes the same drive, so two more seconds take the clock to 0:00:05.
        assertFalse(dialog.isShowing)
        TestSupport.advance(2000)
        assertEquals("0:00:05\n Clock", text(R.id.tv_time))

        view<Button>(R.id.btn_start).performClick()
        val saveDialog = TestSupport.latestDialog()!!
        saveDialog.findViewById<EditText>(R.id.save_et).setText("Coast road")
        saveDialog.findViewById<View>(R.id.save).performClick()
        TestSupport.idle()

        val db = DatabaseOperations(TestSupport.app)
        db.getAllRouts(db).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Column indexes follow putRoute's argument order: 0 distance, 1 top speed, 2 start
            // time, 7 origin latitude, 9 destination latitude, 11 name.
            assertEquals("Coast road", it.getString(11))
            assertEquals(100.69, it.getDouble(0), 0.01)
            assertTrue(it.getFloat(1) > 50f)
            assertEquals(51.0, it.getDouble(7), 1e-9)
            assertEquals(51.905, it.getDouble(9), 1e-9)
        }
        // Saving opens the saved routes, resets the button, clock and drive flag, and leaves the
        // siren ended.
        assertEquals(SavedRoutesActivity::class.java.name, TestSupport.nextStarted(activity)!!.component!!.className)
        assertEquals("Start", text(R.id.btn_start))
        assertEquals("Time", text(R.id.tv_time))
        assertFalse(Constants.isDriveModeOn())
        assertEquals(State.END, sirenState())

        // With no drive running, a fix changes nothing on the screen.
        val speedAfterSave = speedView.speed
        fix(52.0, 0.0)
        assertEquals("100.69  km \n Distance", text(R.id.tv_distance))
        assertEquals(speedAfterSave, speedView.speed, 0f)
        assertEquals(State.END, sirenState())

        // The next drive measures from its own start, which is when Start is pressed.
        Thread.sleep(1000)
        // The stored start time is compared in this format; reading it just before and just after
        // the click covers a second boundary falling between them.
        val clock = SimpleDateFormat("hh:mm:ss a")
        val before = clock.format(Date())
        view<Button>(R.id.btn_start).performClick()
        val started = setOf(before, clock.format(Date()))
        fix(52.0, 0.0)
        // The first location after Start becomes the new origin, so the distance restarts at 0.00
        // and the stored origin latitude is 52.0.
        assertEquals("0.00  km \n Distance", text(R.id.tv_distance))
        assertEquals(0f, speedView.speed, 0f)
        // 0.0009° ≈ 0.10 km in about 20 ms is far over 50, so a new siren starts.
        fix(52.0009, 0.0)
        assertEquals("0.10  km \n Distance", text(R.id.tv_distance))
        assertEquals(State.STARTED, sirenState())
        fix(52.045, 0.0)
        // 0.045° ≈ 5.01 km from this drive's origin.
        assertEquals("5.01  km \n Distance", text(R.id.tv_distance))
        view<Button>(R.id.btn_start).performClick()
        val secondDialog = TestSupport.latestDialog()!!
        secondDialog.findViewById<EditText>(R.id.save_et).setText("Ridge climb")
        secondDialog.findViewById<View>(R.id.save).performClick()
        TestSupport.idle()
        db.getAllRouts(db).use {
            assertEquals(2, it.count)
            it.moveToLast()
            assertEquals("Ridge climb", it.getString(11))
            assertEquals(5.0, it.getDouble(0), 0.05)
            // The one-second pause above separates this start from the first drive's, so a start
            // time kept from that drive would fall outside the set.
            assertTrue(it.getString(2) in started)
            assertEquals(52.0, it.getDouble(7), 1e-9)
        }
    }

    @Test
    fun milesModeShowsMilesAndTheSirenStopsAtOrBelowTheLimit() {
        // Checks the Distance switch in the navigation drawer, which switches units to miles
        // before the tab opens.
        activity.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.Distance)
            .actionView!!.findViewById<Switch>(R.id.drawer_switch).isChecked = true
        openDriveTab()
        view<Button>(R.id.btn_start).performClick()
        fix(51.0, 0.0)
        fix(51.905, 0.0)

        // 100.69 km × 0.621371 ≈ 62.56 miles.
        assertEquals("62.56  miles \n Distance", text(R.id.tv_distance))
        val speedView = view<SpeedView>(R.id.speedView)
        assertEquals("miles/h", speedView.unit)
        // The shown speed is the fragment's tempMaxSpeed times the same mile factor.
        assertEquals(fragment.tempMaxSpeed * 0.621371f, speedView.speed, speedView.speed * 1e-4f)
        assertEquals(State.STARTED, sirenState())

        fix(51.905, 0.0)
        assertEquals("62.56  miles \n Distance", text(R.id.tv_distance))
        // Standing still keeps the distance and drops the speed, so the siren stops.
        assertEquals(State.END, sirenState())

        // Leaving the screen mid-drive stops its clock.
        val clock = view<TextView>(R.id.tv_time)
        val shown = clock.text.toString()
        controller.pause().stop().destroy()
        TestSupport.advance(2000)
        assertEquals(shown, clock.text.toString())
    }

    @Test
    fun speedLimitDialogKeepsANewLimitAndRefusesABlankOne() {
        openDriveTab()
        view<View>(R.id.iv_settings).performClick()
        val dialog = TestSupport.latestDialog()!!
        val limit = dialog.findViewById<EditText>(R.id.limit_tv)
        // The hint shows the limit of 50 set in setUp.
        assertEquals("Current Speed Limit: 50", limit.hint.toString())
        // An empty limit is refused with the same red hint and animation as an empty route name.
        dialog.findViewById<View>(R.id.changelimit).performClick()
        assertEquals(Color.RED, limit.currentHintTextColor)
        assertNotNull(limit.animation)
        assertTrue(dialog.isShowing)

        limit.setText("1000000")
        dialog.findViewById<View>(R.id.changelimit).performClick()
        assertFalse(dialog.isShowing)
        // The entered number is stored as the new limit and the dialog closes.
        assertEquals(1000000, Constants.speedLimitCons)

        view<Button>(R.id.btn_start).performClick()
        fix(51.0, 0.0)
        fix(51.0009, 0.0)
        assertTrue(view<SpeedView>(R.id.speedView).speed > 50f)
        // With the limit at 1,000,000 the fast jump stays under it, so no MediaPlayer is ever
        // created.
        assertTrue(sirens.isEmpty())
    }

    /**
     * Lists the files in a GpsNavigation folder under the public Downloads directory, or an empty
     * list when the folder does not exist.
     */
    private fun screenshots(): List<File> = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GpsNavigation"
    ).listFiles()?.toList() ?: emptyList()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenshotIsSavedAsJpegUnderDownloads() {
        // Native graphics mode makes the views actually draw, so the saved image holds real
        // pixels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openDriveTab()
        view<View>(R.id.iv_camera).performClick()

        val shot = screenshots().single()
        assertTrue(shot.name.endsWith(".jpg"))
        val bytes = shot.readBytes()
        // A JPEG file begins with the bytes FF D8.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xD8, bytes[1].toInt() and 0xFF)
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The width equals the window's decor view, so the whole window is captured.
        assertEquals(activity.window.decorView.width, image.width)
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        // More than one distinct colour shows the capture is not a blank fill.
        assertTrue(pixels.distinct().size > 1)
        assertEquals("Screenshot Successfully Saved To Gallery", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun screenshotWithoutPermissionAsksThroughTheLauncherAndDenialOffersSettings() {
        openDriveTab()
        view<View>(R.id.iv_camera).performClick()
        // Without the permission, the click requests READ_MEDIA_IMAGES through the activity-result
        // launcher, which starts the platform's permission request intent, and nothing is saved.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestSupport.nextStarted(activity)!!.action)
        assertTrue(screenshots().isEmpty())

        // Feeds a denial back with the recorded request code.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        TestSupport.idle()
        val dialog = TestSupport.latestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("You have denied some permissions"))
        // The dialog's positive button opens this app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val settings = TestSupport.nextStarted(activity)!!
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
