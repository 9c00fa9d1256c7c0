/*
 * Robolectric tests of the nearby-places tab. openNearbyAt starts MainActivity at a given fix and
 * shows the tab, tap clicks one category row, and awaitList waits for the NearbyResponseActivity
 * intent the search ends in. The tests check that intent's extras and place names, and what
 * happens offline or when nothing is found.
 */
package com.example.gpsappstark.fragments

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.activities.MainActivity
import com.example.gpsappstark.activities.NearbyResponseActivity
import com.example.gpsappstark.api.models.Features
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NearbyPlacesFragmentTest {

    /**
     * awaitList and the offline checks read this, so openNearbyAt must run first.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestSupport.useWebApi()
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
    }

    /**
     * The fix is given before MainActivity starts, so the tab searches around it. The list is then
     * found inside the fragment now in frame_layout.
     */
    private fun openNearbyAt(lat: Double, lon: Double): RecyclerView {
        TestSupport.giveFix(lat, lon)
        main = TestSupport.start(MainActivity::class.java).get()
        main.findViewById<View>(R.id.cl_nearby).performClick()
        TestSupport.advance(100)
        return main.supportFragmentManager.findFragmentById(R.id.frame_layout)!!
            .requireView().findViewById(R.id.rv)
    }

    private fun tap(rv: RecyclerView, position: Int, category: String) {
        // The list is scrolled first because only bound rows have a view holder. The text check
        // makes a wrong position fail here.
        rv.scrollToPosition(position)
        TestSupport.advance(100)
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(listOf(category), TestSupport.texts(row))
        row.performClick()
    }

    private fun awaitList(): Intent {
        // Advances 4000 on each check until MainActivity has recorded a started activity. Peeking
        // leaves that intent for nextStarted to pop.
        TestSupport.idleUntil {
            TestSupport.advance(4000)
            shadowOf(main).peekNextStartedActivity() != null
        }
        return TestSupport.nextStarted(main)!!
    }

    /**
     * The extra is read back as Serializable, so the cast to a list is unchecked. Using a set
     * means the order of places does not matter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Intent.placeNames() =
        (getSerializableExtra("response") as List<Features>).map { it.placeName }.toSet()

    @Test
    fun categoryTapListsThePlacesAroundThePosition() {
        val rv = openNearbyAt(52.52, 13.405)
        assertEquals(70, rv.adapter!!.itemCount)

        tap(rv, 6, "Bank")
        val list = awaitList()

        assertEquals(NearbyResponseActivity::class.java.name, list.component!!.className)
        assertEquals("Bank", list.getStringExtra("itemName"))
        // The origin extras are the fix given to openNearbyAt.
        assertEquals(52.52, list.getDoubleExtra("originLatitude", 0.0), 1e-9)
        assertEquals(13.405, list.getDoubleExtra("originLongitude", 0.0), 1e-9)
        assertEquals(setOf("Millbrook Central Bank", "Riverside Savings Bank"), list.placeNames())
    }

    @Test
    fun searchKeepsToTheBoxSaysWhenNothingIsFoundAndRetriesWhenOffline() {
        val rv = openNearbyAt(43.659, -70.255)

        TestSupport.setOnline(false)
        tap(rv, 6, "Bank")
        val dialog = TestSupport.latestDialog()!!
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(main).peekNextStartedActivity())

        TestSupport.setOnline(true)
        // Back online, the dialog's settings button retries the search.
        dialog.findViewById<View>(R.id.settings).performClick()
        assertEquals(setOf("Harbor Bay Bank"), awaitList().placeNames())

        tap(rv, 5, "Bakery")
        // The answer arrives asynchronously, so the test waits until a toast shows.
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No places found near you", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
