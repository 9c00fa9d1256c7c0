/*
 * Robolectric tests for NearbyResponseActivity, started with two banks, the Bank icon and name,
 * and an origin of 52.5, 13.4. Tapping a row must start CompleteNavigationActivity with that place
 * as destination and the origin carried through, then finish the list; when offline, the tap waits
 * behind a retry dialog.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.api.models.Features
import com.example.gpsappstark.api.models.Geometry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NearbyResponseActivityTest {

    private lateinit var list: NearbyResponseActivity

    /** The list as NearbyPlacesFragment opens it for the "Bank" category. */
    @Before
    fun setUp() {
        TestSupport.setOnline(true)
        // Geometry coordinates are longitude first, so Riverside's 13.421, 52.5135 must come out
        // as destinationLongitude 13.421 and destinationLatitude 52.5135.
        val places = arrayListOf(
            Features("Millbrook Central Bank", Geometry(arrayListOf(13.405, 52.52))),
            Features("Riverside Savings Bank", Geometry(arrayListOf(13.421, 52.5135)))
        )
        val intent = Intent(TestSupport.app, NearbyResponseActivity::class.java)
            .putExtra("drawable", R.drawable.bank_icon)
            .putExtra("background", R.drawable.gradient_blue)
            .putExtra("itemName", "Bank")
            .putExtra("originLatitude", 52.5)
            .putExtra("originLongitude", 13.4)
            .putExtra("response", places)
        list = TestSupport.start(NearbyResponseActivity::class.java, intent).get()
    }

    /**
     * Rows are found by text, not position, so the intended place is clicked whatever the adapter
     * order; first throws if no laid-out row holds the name.
     */
    private fun tapRow(name: String) {
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { name in TestSupport.texts(it) }.performClick()
    }

    @Test
    fun tappingAPlaceOpensTheRoutePreviewToIt() {
        val rv = list.findViewById<View>(R.id.rv)
        assertEquals(listOf("Millbrook Central Bank", "Riverside Savings Bank"), TestSupport.texts(rv))

        tapRow("Riverside Savings Bank")

        val preview = TestSupport.nextStarted(list)!!
        assertEquals(CompleteNavigationActivity::class.java.name, preview.component!!.className)
        assertEquals(52.5135, preview.getDoubleExtra("destinationLatitude", 0.0), 1e-9)
        assertEquals(13.421, preview.getDoubleExtra("destinationLongitude", 0.0), 1e-9)
        assertEquals(52.5, preview.getDoubleExtra("originLatitude", 0.0), 1e-9)
        assertEquals(13.4, preview.getDoubleExtra("originLongitude", 0.0), 1e-9)
        assertEquals("Riverside Savings Bank", preview.getStringExtra("placeName"))
        assertEquals("Bank", preview.getStringExtra("itemName"))
        // The list closes itself once the preview has started.
        assertTrue(list.isFinishing)
    }

    @Test
    fun offlineTapOffersARetry() {
        TestSupport.setOnline(false)
        tapRow("Millbrook Central Bank")
        // With no network the tap starts nothing and leaves a retry dialog.
        assertNull(shadowOf(list).peekNextStartedActivity())

        TestSupport.setOnline(true)
        // Going online before pressing retry lets the held tap go through, and 52.52 proves the
        // retried destination is the Millbrook row that was tapped.
        TestSupport.latestDialog()!!.findViewById<View>(R.id.settings).performClick()
        assertEquals(52.52, TestSupport.nextStarted(list)!!.getDoubleExtra("destinationLatitude", 0.0), 1e-9)
    }
}
