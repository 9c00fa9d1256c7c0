/*
 * Robolectric tests for SavedPlacesActivity against the real database through DatabaseOperations.
 * The placetype extra picks which saved places are listed; tapping a row opens a route from the
 * position held in Constants to that place, and delete removes a row only after a confirming
 * AlertDialog.
 */
package com.example.gpsappstark.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedPlacesActivityTest {

    private val db = DatabaseOperations(TestSupport.app)

    /**
     * The placetype extra chooses the list: below, Home shows two of three stored places and
     * Office shows none.
     */
    private fun open(placeType: String): Activity = TestSupport.start(
        SavedPlacesActivity::class.java,
        Intent(TestSupport.app, SavedPlacesActivity::class.java).putExtra("placetype", placeType)
    ).get()

    /**
     * RecyclerView creates child views only during layout, so the list is measured and laid out at
     * 480 by 1600 pixels before its children are read; call rows() again after every change.
     */
    private fun Activity.rows() = findViewById<RecyclerView>(R.id.rv).let { rv ->
        rv.measure(exactly(480), exactly(1600))
        rv.layout(0, 0, 480, 1600)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /**
     * single() expects each row to show exactly one text, the place name.
     */
    private fun Activity.names() = rows().map { TestSupport.texts(it).single() }

    private fun Activity.emptyLabel() = findViewById<View>(R.id.noitem_tv)

    private fun answerDelete(row: View, button: Int) {
        row.findViewById<View>(R.id.delete).performClick()
        val dialog = TestSupport.latestDialog() as AlertDialog
        assertEquals("Are you sure you want to Delete this item",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(button).performClick()
        TestSupport.idle()
    }

    @Test
    fun homesAreListedOpenedAndDeletedAfterConfirmation() {
        // Home rows are those with 1 as the first of the three trailing numbers, so Mill Street
        // and River Road are listed in insert order and Work Plaza stays out.
        db.putData(db, "1 Mill Street", 52.52, 13.405, "d1", 1, 0, 0)
        db.putData(db, "Work Plaza", 52.50, 13.43, "d2", 0, 1, 0)
        db.putData(db, "9 River Road", 52.51, 13.42, "d3", 1, 0, 1)
        Constants.currentLatitude = 52.53
        Constants.currentLongitude = 13.39
        val activity = open("Home")
        assertEquals("Home", TestSupport.texts(activity.findViewById(R.id.tv_type)).single())
        assertEquals(listOf("1 Mill Street", "9 River Road"), activity.names())
        assertEquals(View.GONE, activity.emptyLabel().visibility)

        // The origin extras come from Constants (52.53, 13.39), not from any stored row, while the
        // destination is the tapped row's own coordinates.
        activity.rows()[1].performClick()
        val route = TestSupport.nextStarted(activity)!!
        assertEquals(CompleteNavigationActivity::class.java.name, route.component!!.className)
        assertEquals(52.53, route.getDoubleExtra("originLatitude", 0.0), 0.0)
        assertEquals(13.39, route.getDoubleExtra("originLongitude", 0.0), 0.0)
        assertEquals(52.51, route.getDoubleExtra("destinationLatitude", 0.0), 0.0)
        assertEquals(13.42, route.getDoubleExtra("destinationLongitude", 0.0), 0.0)
        assertEquals("9 River Road", route.getStringExtra("placeName"))
        assertEquals("Home", route.getStringExtra("itemName"))

        // Cancelling keeps both rows; each confirmed delete removes the top row, and the empty
        // label appears only when none remain.
        answerDelete(activity.rows()[0], DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("1 Mill Street", "9 River Road"), activity.names())
        answerDelete(activity.rows()[0], DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("9 River Road"), activity.names())
        assertEquals(View.GONE, activity.emptyLabel().visibility)
        answerDelete(activity.rows()[0], DialogInterface.BUTTON_POSITIVE)
        assertEquals(emptyList<String>(), activity.names())
        assertEquals(View.VISIBLE, activity.emptyLabel().visibility)
        // These counts come from the table itself, so the deletes reached the database and not
        // only the adapter.
        assertEquals(0, db.getHomes(db).use { it.count })
        assertEquals(1, db.getFavorites(db).use { it.count })
    }

    @Test
    fun anEmptyListShowsItsLabelAndAddOpensTheAddScreen() {
        db.putData(db, "1 Mill Street", 52.52, 13.405, "d1", 1, 0, 0)
        // A Home record exists yet the Office list is empty, which shows the list is filtered by
        // type.
        val activity = open("Office")
        assertEquals(emptyList<String>(), activity.names())
        assertTrue(TestSupport.texts(activity.emptyLabel()).single().isNotBlank())

        activity.findViewById<View>(R.id.add).performClick()
        val add = TestSupport.nextStarted(activity)!!
        assertEquals(AddYourLocationActivity::class.java.name, add.component!!.className)
        // The add screen gets the same placetype as the list it was opened from.
        assertEquals("Office", add.getStringExtra("placetype"))
    }
}
