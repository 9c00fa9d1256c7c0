/*
 * Tests the place-detail screen. It opens with origin and destination extras and checks the shown
 * name, the single marker and the camera centre at the destination. It then checks that sharing
 * sends a directions link text and that the start button passes the same extras on to the route
 * preview and finishes.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationPointActivityTest {

    @Test
    fun showsThePlaceSharesItsLinkAndStartsTheRoutePreview() {
        // The origin differs from the destination, so the checks below show that the marker and
        // the camera use the destination.
        val activity = TestSupport.start(
            LocationPointActivity::class.java,
            Intent(TestSupport.app, LocationPointActivity::class.java)
                .putExtra("originLatitude", 52.53)
                .putExtra("originLongitude", 13.39)
                .putExtra("destinationLatitude", 52.5257)
                .putExtra("destinationLongitude", 13.4087)
                .putExtra("itemName", "Linden Pharmacy")
                .putExtra("placeName", "Linden Pharmacy")
        ).get()
        val place = Point.fromLngLat(13.4087, 52.5257)
        val map = activity.findViewById<MapView>(R.id.mapView)
        assertEquals("Linden Pharmacy", activity.findViewById<TextView>(R.id.locationName).text.toString())
        // Exactly one marker is placed, at the destination, across all point annotation managers.
        assertEquals(listOf(place), map.annotations.pointAnnotationManagers.flatMap { it.annotations }.map { it.point })
        assertEquals(place, map.getMapboxMap().cameraOptions.center)

        activity.findViewById<View>(R.id.btn_share).performClick()
        val share = TestSupport.nextStarted(activity)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is a directions link with an empty start address and the destination
        // written as latitude,longitude for driving.
        assertEquals(
            "https://www.google.co.in/maps/dir/?saddr=&daddr=52.5257,13.4087&directionsmode=driving",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        activity.findViewById<View>(R.id.btn_start).performClick()
        val route = TestSupport.nextStarted(activity)!!
        assertEquals(CompleteNavigationActivity::class.java.name, route.component!!.className)
        // A delta of 0.0 asks for exact equality, because the doubles are passed on unchanged.
        assertEquals(52.53, route.getDoubleExtra("originLatitude", 0.0), 0.0)
        assertEquals(13.39, route.getDoubleExtra("originLongitude", 0.0), 0.0)
        assertEquals(52.5257, route.getDoubleExtra("destinationLatitude", 0.0), 0.0)
        assertEquals(13.4087, route.getDoubleExtra("destinationLongitude", 0.0), 0.0)
        assertEquals("Linden Pharmacy", route.getStringExtra("placeName"))
        // Starting the route preview also finishes this screen.
        assertTrue(activity.isFinishing)
    }
}
