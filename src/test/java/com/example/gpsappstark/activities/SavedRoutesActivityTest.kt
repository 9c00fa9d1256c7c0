/*
 * Robolectric tests for SavedRoutesActivity: it reads stored routes through DatabaseOperations,
 * shows name, distance, speed, time and date in each row, and asks for confirmation before a
 * delete removes the route from both the table and the adapter.
 */
package com.example.gpsappstark.activities

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.database.DatabaseOperations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedRoutesActivityTest {

    private val db = DatabaseOperations(TestSupport.app)

    /**
     * Reads each route's name from column 11 of the cursor, so the asserts see stored data rather
     * than what the list shows.
     */
    private fun routeNames(): List<String> = db.getAllRouts(db).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(11) else null }.toList()
    }


    @Test
    fun listShowsEachColumnUnderItsLabelAndDeletesAfterConfirmation() {
        db.putRoute(db, 12.7f, 88.4f, "09:15:02 AM", 1, 2, 3, "05-03-2024", 51.0, 0.0, 51.1, 0.1, "Coast road")
        db.putRoute(db, 3.2f, 41f, "06:40:00 PM", 0, 25, 9, "06-03-2024", 51.0, 0.0, 51.2, 0.2, "Hill loop")
        val activity = TestSupport.start(SavedRoutesActivity::class.java).get()
        TestSupport.idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_view)
        val row = list.getChildAt(0)
        // The row shows 12.7 as "12" and 88.4 as "88" with the fraction dropped, and joins the
        // numbers 1, 2, 3 as "1:2:3" with no zero padding.
        assertEquals(
            listOf("Coast road", "12", "88", "1:2:3", "05-03-2024"),
            listOf(R.id.tv_name, R.id.distance_tv, R.id.speed_tv, R.id.time_tv, R.id.date_tv)
                .map { row.findViewById<TextView>(it).text.toString() }
        )
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noitem_tv).visibility)

        row.findViewById<View>(R.id.iv_delete).performClick()
        var dialog = TestSupport.latestDialog() as AlertDialog
        assertEquals("Are you sure you want to Delete this item", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancel leaves both stored routes in place.
        assertEquals(listOf("Coast road", "Hill loop"), routeNames())

        row.findViewById<View>(R.id.iv_delete).performClick()
        (TestSupport.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(listOf("Hill loop"), routeNames())
        // After the confirmed delete the adapter shrinks along with the table to one item.
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        dialog = TestSupport.latestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(emptyList<String>(), routeNames())
        // Deleting the last route brings back the empty label.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noitem_tv).visibility)
    }

    @Test
    fun noSavedRoutesShowsTheEmptyLabel() {
        val activity = TestSupport.start(SavedRoutesActivity::class.java).get()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_view).adapter!!.itemCount)
        assertEquals(listOf("No saved routes"), TestSupport.texts(activity.findViewById(R.id.noitem_tv)))
    }
}
