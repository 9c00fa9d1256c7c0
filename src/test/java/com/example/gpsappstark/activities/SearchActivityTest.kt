/*
 * Drives the place search screen through its intent extras and query box, then checks the
 * suggestion list it fills and the screen a chosen suggestion opens. Each test starts the screen
 * through open, which routes searches through TestSupport.useWebApi and passes a fixed origin plus
 * the spoken text. The suggestions helper reads the row texts of the results container. The first
 * test types a query and taps a row. The second starts from spoken text, then shows that a
 * two-letter query is refused and a three-letter one is answered.
 */
package com.example.gpsappstark.activities

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private val pharmacies = listOf("Linden Pharmacy", "Market Street Pharmacy", "Harbor Bay Pharmacy")
    private val hotels = listOf("Millbrook Grand Hotel", "Riverside Inn Hotel", "Harbor Bay Hotel")

    /**
     * An empty spokenText means nothing is searched until the test types a query.
     */
    private fun open(spokenText: String): Activity {
        TestSupport.useWebApi()
        return TestSupport.start(
            SearchActivity::class.java,
            Intent(TestSupport.app, SearchActivity::class.java)
                .putExtra("originLatitude", 52.53)
                .putExtra("originLongitude", 13.39)
                .putExtra("spokenText", spokenText)
        ).get()
    }

    private fun Activity.query() = findViewById<EditText>(R.id.query_edit_text)

    private fun Activity.suggestions() = TestSupport.texts(findViewById(R.id.search_results))

    @Test
    fun typedTextGivesSuggestionsAndAChoiceOpensTheLocationPoint() {
        val activity = open("")
        activity.query().setText("pharmacy")
        // Results arrive asynchronously, so the test waits for the first rows before it compares
        // them.
        TestSupport.idleUntil { activity.suggestions().isNotEmpty() }
        assertEquals(pharmacies, activity.suggestions())

        activity.findViewById<ViewGroup>(R.id.search_results).getChildAt(0).performClick()
        val point = TestSupport.nextStarted(activity)!!
        assertEquals(LocationPointActivity::class.java.name, point.component!!.className)
        // The origin extras pass through unchanged, while the destination and both names come from
        // the tapped first result.
        assertEquals(52.53, point.getDoubleExtra("originLatitude", 0.0), 0.0)
        assertEquals(13.39, point.getDoubleExtra("originLongitude", 0.0), 0.0)
        assertEquals(52.5257, point.getDoubleExtra("destinationLatitude", 0.0), 1e-9)
        assertEquals(13.4087, point.getDoubleExtra("destinationLongitude", 0.0), 1e-9)
        assertEquals("Linden Pharmacy", point.getStringExtra("placeName"))
        assertEquals("Linden Pharmacy", point.getStringExtra("itemName"))
    }

    @Test
    fun spokenTextIsSearchedAtOnceAndAQueryTooShortIsNot() {
        val activity = open("hotel")
        assertEquals("hotel", activity.query().text.toString())
        TestSupport.idleUntil { activity.suggestions().isNotEmpty() }
        assertEquals(hotels, activity.suggestions())

        activity.query().setText("ba")
        activity.query().onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The real-time pause lets any wall-clock delay pass before idling, so an unchanged list
        // shows that "ba" was refused rather than not yet answered.
        Thread.sleep(500)
        TestSupport.idle()
        assertEquals(hotels, activity.suggestions())

        activity.query().setText("bak")
        TestSupport.idleUntil { activity.suggestions() != hotels }
        assertEquals(listOf("Sunrise Bakery"), activity.suggestions())
    }
}
