/*
 * Tests the route preview screen against the loopback web API. It covers the distance and duration
 * text for each travel profile, the drawn route line and destination marker, and the hand-off to
 * turn-by-turn navigation. It also checks that location updates stop after destroy, that an
 * unreadable destination gives a toast and a dismissed progress dialog, and that the home, office
 * and favourite toggles share one history row.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.database.DatabaseOperations
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.annotation.annotations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CompleteNavigationActivityTest {

    companion object {
        /**
         * The origin matches the fix that setUp gives, so the preview's first route starts where
         * the device is.
         */
        const val ORIGIN_LAT = 52.52
        const val ORIGIN_LON = 13.405
        const val DEST_LAT = 52.5135
        const val DEST_LON = 13.421

        /** The route preview as NearbyResponseActivity opens it, once its first route is shown. */
        fun openPreview(destLat: Double = DEST_LAT, destLon: Double = DEST_LON): CompleteNavigationActivity {
            // These are the extras the preview reads: origin, destination, the category name and
            // the place name that gets saved.
            val intent = Intent(TestSupport.app, CompleteNavigationActivity::class.java)
                .putExtra("originLatitude", ORIGIN_LAT)
                .putExtra("originLongitude", ORIGIN_LON)
                .putExtra("destinationLatitude", destLat)
                .putExtra("destinationLongitude", destLon)
                .putExtra("itemName", "Bank")
                .putExtra("placeName", "Riverside Savings Bank")
            val preview = TestSupport.start(CompleteNavigationActivity::class.java, intent).get()
            // The wait ends on either a duration text or any toast, so tests that expect a failure
            // return instead of timing out.
            TestSupport.idleUntil {
                preview.binding.tvTime.text.startsWith("Duration") || ShadowToast.getTextOfLatestToast() != null
            }
            return preview
        }

        /**
         * Each axis is compared within 1e-9 degrees rather than by Point equality.
         */
        fun assertNear(expected: Point, actual: Point) {
            assertEquals(expected.longitude(), actual.longitude(), 1e-9)
            assertEquals(expected.latitude(), actual.latitude(), 1e-9)
        }
    }

    private val origin = Point.fromLngLat(ORIGIN_LON, ORIGIN_LAT)
    private val destination = Point.fromLngLat(DEST_LON, DEST_LAT)

    @Before
    fun setUp() {
        // Everything is set up before any activity opens, so the preview finds the server, the
        // permission, a network and a fix when it is created.
        TestSupport.useWebApi()
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        TestSupport.giveFix(ORIGIN_LAT, ORIGIN_LON)
    }

    /**
     * The two route-card texts, in the order distance then duration.
     */
    private fun routeCard(preview: CompleteNavigationActivity) =
        listOf(preview.binding.tvDistance.text.toString(), preview.binding.tvTime.text.toString())

    @Test
    fun previewShowsTheRouteForEachProfileAndRecenterStartsTurnByTurn() {
        val preview = openPreview()
        // 1301.7 m along the great circle; 13.9, 4.2 and 1.4 m/s for driving, cycling, walking.
        assertEquals(listOf("Distance: 1.30 km", "Duration: 01:33"), routeCard(preview))

        val map = preview.binding.mapView
        // The route is drawn from the GeoJSON source "source-id" through the layer "layer-id", as
        // one LineString that runs from the origin to the destination.
        val line = (map.getMapboxMap().style!!.sources["source-id"] as GeoJsonSource)
            .featureCollection!!.features()!![0].geometry() as LineString
        assertNear(origin, line.coordinates().first())
        assertNear(destination, line.coordinates().last())
        assertTrue("layer-id" in map.getMapboxMap().style!!.layers)
        // The last annotation manager holds exactly one marker, placed at the destination.
        assertNear(destination, map.annotations.pointAnnotationManagers.last().annotations.single().point)

        // Choosing a profile sends a new request, so the test waits until the duration changes.
        // The distance stays at 1.30 km because the route length is the same for every profile.
        preview.binding.bikeMainLayout.performClick()
        TestSupport.idleUntil { preview.binding.tvTime.text.toString() != "Duration: 01:33" }
        // Duration is minutes:seconds with the seconds cut down: 1301.7 m at 4.2 m/s is 309.9 s,
        // shown as 05:09, and at 1.4 m/s it is 929.8 s, shown as 15:29.
        assertEquals(listOf("Distance: 1.30 km", "Duration: 05:09"), routeCard(preview))
        preview.binding.walkMainLayout.performClick()
        TestSupport.idleUntil { preview.binding.tvTime.text.toString() != "Duration: 05:09" }
        assertEquals(listOf("Distance: 1.30 km", "Duration: 15:29"), routeCard(preview))

        // Recenter starts turn-by-turn navigation and passes the destination as strings, for
        // example "52.5135".
        preview.binding.recenterOriginal.performClick()
        val turnByTurn = TestSupport.nextStarted(preview)!!
        assertEquals(TurnByTurnExperienceActivity::class.java.name, turnByTurn.component!!.className)
        assertEquals(DEST_LAT.toString(), turnByTurn.getStringExtra("destLat"))
        assertEquals(DEST_LON.toString(), turnByTurn.getStringExtra("destLng"))
    }

    @Test
    fun leavingThePreviewStopsItsLocationUpdates() {
        // A second preview is built from the first preview's intent, so only this controller is
        // taken through the lifecycle.
        val controller = TestSupport.start(CompleteNavigationActivity::class.java, openPreview().intent)
        TestSupport.idleUntil { controller.get().binding.tvTime.text.startsWith("Duration") }
        controller.pause().stop().destroy()
        TestSupport.giveFix(DEST_LAT, DEST_LON)
        TestSupport.idle()
        // currentLat still holds the origin as a string after a fix at the destination, which
        // shows that updates stopped at destroy.
        assertEquals(ORIGIN_LAT.toString(), controller.get().currentLat)
    }

    @Test
    fun unreadableDestinationShowsRouteNotFound() {
        // A NaN latitude gives no route: the screen shows a toast, never shows a duration, and the
        // progress dialog is no longer showing.
        val preview = openPreview(destLat = Double.NaN)
        assertEquals("Route not found!", ShadowToast.getTextOfLatestToast())
        assertFalse(preview.binding.tvTime.text.startsWith("Duration"))
        assertFalse(TestSupport.latestDialog()!!.isShowing)
    }

    @Test
    fun togglesSaveThePlaceAndUnmarkingAStoredHomeDropsIt() {
        val db = DatabaseOperations(TestSupport.app)
        val first = openPreview()
        first.binding.homeBtn.performClick()
        first.binding.officeBtn.performClick()
        first.binding.favouriteBtn.performClick()
        // The three toggles on the same place give one history row, with the home, office and
        // favourite flags in columns 4, 5 and 6, each set to 1.
        db.getAllHistory(db).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Riverside Savings Bank", it.getString(0))
            assertEquals(DEST_LAT, it.getDouble(1), 1e-9)
            assertEquals(DEST_LON, it.getDouble(2), 1e-9)
            assertEquals(listOf(1, 1, 1), listOf(it.getInt(4), it.getInt(5), it.getInt(6)))
        }
        // Turning office off clears only its flag; the row stays listed under homes.
        first.binding.officeBtn.performClick()
        db.getOffices(db).use { assertEquals(0, it.count) }
        db.getHomes(db).use { assertEquals(1, it.count) }

        val again = openPreview()
        // A new preview of the same place opens with home already marked, so one tap removes it
        // from the homes list.
        again.binding.homeBtn.performClick()
        db.getHomes(db).use { assertEquals(0, it.count) }
    }
}
