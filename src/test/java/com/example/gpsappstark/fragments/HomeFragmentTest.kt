/*
 * Robolectric tests of MainActivity's home tab: each test stores places through
 * DatabaseOperations, starts MainActivity and checks the home, office and favourite tile counts.
 * tap clicks a view, opened pops and checks the screen that click started, and returnFrom hands
 * back an OK result as if that screen had finished. The counts are then read again.
 */
package com.example.gpsappstark.fragments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.activities.AddYourLocationActivity
import com.example.gpsappstark.activities.MainActivity
import com.example.gpsappstark.activities.SavedPlacesActivity
import com.example.gpsappstark.activities.SearchActivity
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val db = DatabaseOperations(TestSupport.app)

    @Before
    fun setUp() {
        // These fields outlive a single test, so they are reset before each one.
        Constants.driveModeOn = false
        Constants.currentLatitude = 0.0
        Constants.currentLongitude = 0.0
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        // This fix is what the search intent later carries as originLatitude (51.5007).
        TestSupport.giveFix(51.5007, -0.1246)
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        TestSupport.advance(1000)
    }

    private fun Activity.count(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Pops the next started intent and fails unless it targets screen. When placeType is given,
     * the intent must also carry it as "placetype".
     */
    private fun Activity.opened(screen: Class<*>, placeType: String? = null): Intent =
        TestSupport.nextStarted(this)!!.also {
            assertEquals(screen.name, it.component!!.className)
            if (placeType != null) assertEquals(placeType, it.getStringExtra("placetype"))
        }

    /**
     * Hands RESULT_OK back for started, with data defaulting to an empty Intent, then advances so
     * the tab can reload its counts.
     */
    private fun Activity.returnFrom(started: Intent, data: Intent? = Intent()) {
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, data)
        TestSupport.advance(1000)
    }

    @Test
    fun homeTabCountsPlacesAndOpensListSearchAndSpokenSearch() {
        // The last three numbers mark home, office and favourite, as the counts show: one home, no
        // office, two favourites.
        db.putData(db, "Home street", 51.5, -0.12, "t1", 1, 0, 0)
        db.putData(db, "Cafe", 51.51, -0.13, "t2", 0, 0, 1)
        db.putData(db, "Park", 51.52, -0.14, "t3", 0, 0, 1)
        val main = TestSupport.start(MainActivity::class.java).get()
        TestSupport.advance(1000)
        assertEquals(listOf("1 items", "0 items", "2 items"),
            listOf(R.id.tv_home_total, R.id.tv_office_total, R.id.tv_fav_total).map { main.count(it) })
        assertEquals(listOf("Favorite", "2 items"), TestSupport.texts(main.findViewById(R.id.cl_fav)))

        main.tap(R.id.cl_fav)
        main.returnFrom(main.opened(SavedPlacesActivity::class.java, "Favourite"))

        main.tap(R.id.constraintLayout2)
        val search = main.opened(SearchActivity::class.java)
        assertEquals(51.5007, search.getDoubleExtra("originLatitude", 0.0), 1e-9)
        assertEquals("", search.getStringExtra("spokenText"))

        main.tap(R.id.microphone)
        val ask = TestSupport.nextStarted(main)!!
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.action)
        // Of the two spoken results, only the first, "Big Ben", goes on as spokenText.
        main.returnFrom(ask, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Big Ben", "big band")))
        assertEquals("Big Ben", main.opened(SearchActivity::class.java).getStringExtra("spokenText"))

        // With activity checks on, starting an intent that no installed activity handles fails, so
        // the microphone tap ends in the "Failed!" toast.
        shadowOf(TestSupport.app as Application).checkActivities(true)
        main.tap(R.id.microphone)
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tileOpensAddScreenAtZeroAndListAboveZeroAsCountsChange() {
        db.putData(db, "Home street", 51.5, -0.12, "t1", 1, 0, 0)
        val controller = TestSupport.start(MainActivity::class.java)
        val main = controller.get()
        TestSupport.advance(1000)

        main.tap(R.id.cl_office)
        main.opened(AddYourLocationActivity::class.java, "Office")
        db.putData(db, "Office road", 51.6, -0.13, "t2", 0, 1, 0)
        // The row was added behind the running activity; going through the lifecycle lets the
        // resumed tab count it.
        controller.pause().stop().restart().start().resume()
        TestSupport.advance(1000)
        assertEquals("1 items", main.count(R.id.tv_office_total))
        main.tap(R.id.cl_office)
        main.returnFrom(main.opened(SavedPlacesActivity::class.java, "Office"))

        main.tap(R.id.cl_home)
        val homeList = main.opened(SavedPlacesActivity::class.java, "Home")
        // The row is deleted while the list is open. Returning then drops the home count to zero,
        // so the next tap opens the add screen.
        db.deleteHistoryItem(db, "t1")
        main.returnFrom(homeList)
        assertEquals("0 items", main.count(R.id.tv_home_total))
        main.tap(R.id.cl_home)
        main.opened(AddYourLocationActivity::class.java, "Home")
    }
}
