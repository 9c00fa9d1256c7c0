/*
 * Tests the add-location screen through Robolectric with a shadow Geocoder whose answers every
 * test controls. The first test follows a fix, a map tap and a hand edit through to the saved home
 * row and the move to the saved-places list. The second shows that a place without coordinates is
 * not stored but the screen still moves on. It also covers how a failing geocoder and an empty
 * answer reach the address text and the stored row.
 */
package com.example.gpsappstark.activities

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.database.DatabaseOperations
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.util.Locale

/**
 * The Config makes every Geocoder in these tests use HostGeocoder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddYourLocationActivityTest.HostGeocoder::class])
class AddYourLocationActivityTest {

    /**
     * The host's geocoder. The screen makes a new Geocoder for every lookup, out of reach of
     * ShadowGeocoder's per-instance setFromLocation, so the answer is held here for all of them.
     */
    @Implements(Geocoder::class)
    class HostGeocoder {
        /**
         * These static values are shared by every Geocoder instance and carry over between tests,
         * so each test sets failing and answer before it opens the screen.
         */
        companion object {
            var answer: String? = null
            var failing = false
        }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            // The IOException stands for a geocoder that cannot be reached; the screen shows the
            // toast "Unable to get address" and leaves the address blank.
            if (failing) throw IOException("geocoder unavailable")
            return listOfNotNull(answer).map { Address(Locale.UK).apply { setAddressLine(0, it) } }
        }
    }

    /**
     * Robolectric gives each test a fresh application, so this database starts empty, which the
     * empty-list checks in the second test rely on.
     */
    private val db = DatabaseOperations(TestSupport.app)

    /**
     * The placetype extra decides which list the place is saved to, the button label, and the
     * placetype passed on to the next screen.
     */
    private fun open(placeType: String): Activity = TestSupport.start(
        AddYourLocationActivity::class.java,
        Intent(TestSupport.app, AddYourLocationActivity::class.java).putExtra("placetype", placeType)
    ).get()

    private fun Activity.address() = findViewById<TextView>(R.id.tvCurrentLoc).text.toString()

    /**
     * Points are gathered from every point annotation manager, so a marker left in any of them
     * shows up in the list.
     */
    private fun Activity.markers() = findViewById<MapView>(R.id.mapView).annotations
        .pointAnnotationManagers.flatMap { it.annotations }.map { it.point }

    /**
     * Longitude comes first, matching Point.fromLngLat: tapMap(13.42, 52.51) taps latitude 52.51.
     */
    private fun Activity.tapMap(lon: Double, lat: Double) =
        findViewById<MapView>(R.id.mapView).gestures.performMapClick(Point.fromLngLat(lon, lat))

    /**
     * The first three columns are read as name, latitude and longitude, and use closes the cursor
     * after every row has been copied.
     */
    private fun stored(placeRows: android.database.Cursor) =
        placeRows.use { c -> List(c.count) { c.moveToPosition(it); Triple(c.getString(0), c.getDouble(1), c.getDouble(2)) } }

    @Test
    fun fixTapAndEditGiveTheAddressSavedAsHome() {
        TestSupport.grantLocation()
        TestSupport.giveFix(52.52, 13.405)
        HostGeocoder.failing = false
        HostGeocoder.answer = "1 Mill Street, Millbrook"
        val activity = open("Home")
        // The address appears only after the fix has reached the screen, so the test waits instead
        // of asserting right away.
        TestSupport.idleUntil { activity.address() == "1 Mill Street, Millbrook" }
        // The button label is "Save " followed by the placetype.
        assertEquals("Save Home", activity.findViewById<TextView>(R.id.btnDone).text.toString())
        assertEquals(listOf(Point.fromLngLat(13.405, 52.52)), activity.markers())
        assertEquals(Point.fromLngLat(13.405, 52.52),
            activity.findViewById<MapView>(R.id.mapView).getMapboxMap().cameraOptions.center)

        HostGeocoder.answer = "9 River Road, Millbrook"
        // A tap moves the single marker to the tapped point rather than adding a second one, and
        // geocodes that point.
        activity.tapMap(13.42, 52.51)
        assertEquals("9 River Road, Millbrook", activity.address())
        assertEquals(listOf(Point.fromLngLat(13.42, 52.51)), activity.markers())

        // The edit dialog opens with the current address already filled in.
        activity.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = TestSupport.latestDialog()!!
        assertEquals("9 River Road, Millbrook", dialog.findViewById<EditText>(R.id.editBox).text.toString())
        dialog.findViewById<EditText>(R.id.editBox).setText("Grandma's house")
        dialog.findViewById<View>(R.id.done).performClick()
        assertEquals("Grandma's house", activity.address())

        activity.findViewById<View>(R.id.btnDone).performClick()
        // The row keeps the edited name and the tapped point (52.51, 13.42), not the first fix
        // (52.52, 13.405).
        assertEquals(listOf(Triple("Grandma's house", 52.51, 13.42)), stored(db.getHomes(db)))
        val next = TestSupport.nextStarted(activity)!!
        assertEquals(SavedPlacesActivity::class.java.name, next.component!!.className)
        assertEquals("Home", next.getStringExtra("placetype"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPlaceIsSavedOnlyWithAnAddress() {
        HostGeocoder.failing = false
        HostGeocoder.answer = null
        val office = open("Office")
        // No permission was granted, no fix was given and there was no tap, so the press stores
        // nothing but still opens the list for Office.
        office.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(emptyList<Any>(), stored(db.getAllHistory(db)))
        assertEquals("Office", TestSupport.nextStarted(office)!!.getStringExtra("placetype"))

        // An address typed in with no fix and no tap has no coordinates to be saved with.
        val typed = open("Home")
        typed.findViewById<View>(R.id.iv_edit).performClick()
        TestSupport.latestDialog()!!.run {
            findViewById<EditText>(R.id.editBox).setText("Corner shop")
            findViewById<View>(R.id.done).performClick()
        }
        typed.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(emptyList<Any>(), stored(db.getAllHistory(db)))
        assertEquals("Home", TestSupport.nextStarted(typed)!!.getStringExtra("placetype"))

        val favourite = open("Favourite")
        // failing is switched on after the screen opens, so only the tap's lookup fails.
        HostGeocoder.failing = true
        favourite.tapMap(13.39, 52.53)
        assertEquals("Unable to get address", ShadowToast.getTextOfLatestToast())
        assertEquals("", favourite.address())

        HostGeocoder.failing = false
        favourite.tapMap(13.40, 52.52)
        // An empty answer still yields a name, and the next press saves "Address not found" with
        // the tapped coordinates.
        assertEquals("Address not found", favourite.address())
        favourite.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(listOf(Triple("Address not found", 52.52, 13.40)), stored(db.getFavorites(db)))
    }
}
