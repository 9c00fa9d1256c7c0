/*
 * Opens turn-by-turn navigation the way the route preview's recenter button does, then feeds it
 * locations along the straight line from origin to destination. setUp grants location, places the
 * device at the origin, opens the preview from CompleteNavigationActivityTest and starts this
 * screen with the intent the preview launched, so the stored route and the coordinates are shared
 * with that test. fixAlong interpolates a location and advances the clock one second. spoken reads
 * the text-to-speech shadow, and line reads the first feature of a named GeoJSON source. The tests
 * cover drawing, camera following, banner and voice progress, repeated locations at a step end,
 * the 20 m threshold and muting.
 */
package com.example.gpsappstark.activities

import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.activities.CompleteNavigationActivityTest.Companion.DEST_LAT
import com.example.gpsappstark.activities.CompleteNavigationActivityTest.Companion.DEST_LON
import com.example.gpsappstark.activities.CompleteNavigationActivityTest.Companion.ORIGIN_LAT
import com.example.gpsappstark.activities.CompleteNavigationActivityTest.Companion.ORIGIN_LON
import com.example.gpsappstark.activities.CompleteNavigationActivityTest.Companion.assertNear
import com.example.gpsappstark.utils.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.annotation.annotations
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.VoiceInstructions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class TurnByTurnExperienceActivityTest {

    private lateinit var controller: ActivityController<TurnByTurnExperienceActivity>
    private lateinit var turnByTurn: TurnByTurnExperienceActivity

    private val departure = "Continue for 1.3 kilometers to your destination"
    private val lastStep = "In 651 meters, you will arrive at your destination"

    /** Turn-by-turn as the route preview's recenter button opens it. */
    @Before
    fun setUp() {
        TestSupport.useWebApi()
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        TestSupport.giveFix(ORIGIN_LAT, ORIGIN_LON)
        val preview = CompleteNavigationActivityTest.openPreview()
        preview.binding.recenterOriginal.performClick()
        controller = TestSupport.start(TurnByTurnExperienceActivity::class.java, TestSupport.nextStarted(preview))
        turnByTurn = controller.get()
    }

    /** A fix on the route, [fraction] of the way from the origin to the destination. */
    private fun fixAlong(fraction: Double): Point {
        // Linear interpolation: fraction 0 gives the origin, 1 the destination and 0.5 the
        // midpoint of both coordinates.
        val lat = ORIGIN_LAT + (DEST_LAT - ORIGIN_LAT) * fraction
        val lon = ORIGIN_LON + (DEST_LON - ORIGIN_LON) * fraction
        TestSupport.giveFix(lat, lon)
        TestSupport.advance(1000)
        return Point.fromLngLat(lon, lat)
    }

    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    private fun line(sourceId: String): LineString? {
        // Returns null while the style has no such source yet, which lets callers poll until the
        // covered line is drawn.
        val source = turnByTurn.binding.mapView.getMapboxMap().style!!.sources[sourceId] ?: return null
        return (source as GeoJsonSource).featureCollection!!.features()!![0].geometry() as LineString
    }

    @Test
    fun followsTheStoredRouteAnnouncesItsStepsAndFinishes() {
        val binding = turnByTurn.binding
        assertEquals("Distance: 1.30 km", binding.tvDistance.text.toString())
        assertEquals("Duration: 01m:33s", binding.tvTime.text.toString())
        // The part still to cover starts at the origin, and the single point annotation on the
        // last manager marks the destination.
        assertNear(Point.fromLngLat(ORIGIN_LON, ORIGIN_LAT), line("source-id-to-cover")!!.coordinates().first())
        assertNear(
            Point.fromLngLat(DEST_LON, DEST_LAT),
            binding.mapView.annotations.pointAnnotationManagers.last().annotations.single().point
        )
        assertEquals(departure, binding.tvBanner.text.toString())
        // The covered part goes to the style the route was drawn on.
        assertSame(binding.mapView.getMapboxMap().style, turnByTurn.currentStyle)

        val halfway = fixAlong(0.5)
        // The camera is centred on the latest location.
        val center = binding.mapView.getMapboxMap().cameraOptions.center!!
        assertEquals(halfway.latitude(), center.latitude(), 1e-5)
        assertEquals(halfway.longitude(), center.longitude(), 1e-5)
        // The covered line is updated later than the camera, so the clock moves five more seconds
        // and the test waits for the source to appear.
        TestSupport.advance(5000)
        TestSupport.idleUntil { line("source-id-covered") != null }
        assertNear(halfway, line("source-id-covered")!!.coordinates().last())
        assertEquals(departure, binding.tvBanner.text.toString())
        // Halfway through the first step nothing has been spoken yet.
        assertTrue(spoken().isEmpty())

        val end = fixAlong(1.0)
        // Reaching the end of the first step moves the banner to the next step's instruction and
        // speaks it exactly once.
        assertEquals(lastStep, binding.tvBanner.text.toString())
        assertEquals(listOf(lastStep), spoken())

        binding.ivFinish.performClick()
        assertTrue(turnByTurn.isFinishing)
        // Once the screen is closed, fixes no longer move its map.
        controller.pause().stop().destroy()
        fixAlong(0.5)
        assertNear(end, binding.mapView.getMapboxMap().cameraOptions.center!!)
    }

    @Test
    fun stayingWhereAStepIsReachedKeepsItsLaterAnnouncements() {
        val later = "Then you will arrive at your destination"
        // Appends two more voice instructions to the second step of the shared stored response,
        // the route this screen follows.
        Constants.mapBoxResponse!!.routes!![0].legs[0].steps[1].voiceInstructions
            .addAll(listOf(VoiceInstructions("Keep going"), VoiceInstructions(later)))
        // Three locations at the same end point must not advance to that step's later
        // instructions, either on the banner or in speech.
        repeat(3) { fixAlong(1.0) }
        assertFalse(later in spoken())
        assertFalse(later == turnByTurn.binding.tvBanner.text.toString())
    }

    @Test
    fun stepEndCountsWithinTwentyMetresAndMuteSilencesIt() {
        turnByTurn.binding.ivVolume.performClick()
        // The route is 1301.7 m long: 0.977 leaves 30 m to go, 0.993 leaves 9 m.
        fixAlong(0.977)
        // With about 30 m still to go the step is not yet counted as ended, so the banner keeps
        // the departure text.
        assertEquals(departure, turnByTurn.binding.tvBanner.text.toString())
        fixAlong(0.993)
        // At about 9 m, inside the 20 m threshold, the step ends and the banner moves on.
        assertEquals(lastStep, turnByTurn.binding.tvBanner.text.toString())
        // Muted before the first location, the banner still advances but nothing is spoken.
        assertTrue(spoken().isEmpty())
    }
}
