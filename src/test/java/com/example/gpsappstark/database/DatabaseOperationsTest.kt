/*
 * Exercises the SQLite helper's history, route and journey tables through the Robolectric
 * application context. Every helper method takes the helper itself as its first argument. The
 * tests insert rows, read them back through cursors, and check the counts from the flag queries,
 * updates and deletes. Routes and journeys are shown to be deleted by their start value, not by
 * their date.
 */
package com.example.gpsappstark.database

import android.database.Cursor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseOperationsTest {

    /**
     * Each test assumes the tables start empty, as the exact counts after inserting show.
     */
    private val db = DatabaseOperations(RuntimeEnvironment.getApplication())

    /**
     * Closes the cursor once its count is read, so no cursor is left open.
     */
    private fun Cursor.count(): Int = use { it.count }

    @Test
    fun placesAreStoredFlaggedUpdatedAndDeleted() {
        // The last three arguments are the home, office and favourite flags, in that order, as the
        // counts below show.
        db.putData(db, "Home street", 51.5, -0.12, "t1", 1, 0, 0)
        db.putData(db, "Office road", 51.6, -0.13, "t2", 0, 1, 1)
        db.putData(db, "Flag two", 51.7, -0.14, "t3", 2, 2, 2)

        assertEquals(3, db.getAllHistory(db).count())
        // Only a flag equal to 1 counts.
        assertEquals(1, db.getHomes(db).count())
        assertEquals(1, db.getOffices(db).count())
        assertEquals(1, db.getFavorites(db).count())

        // updateHome returns the number of rows it changed, here the single row keyed "t2".
        assertEquals(1, db.updateHome(db, "t2", 1))
        db.updateOffice(db, "t2", 0)
        assertEquals(0, db.getOffices(db).count())
        db.updateFavorite(db, "t3", 1)
        // t2 now joins t1 as a home, and t3 joins t2 as a favourite, giving 2 of each.
        assertEquals(2, db.getHomes(db).count())
        assertEquals(2, db.getFavorites(db).count())

        db.deleteHistoryItem(db, "t1")
        db.getAllHistory(db).use {
            assertEquals(2, it.count)
            it.moveToFirst()
            // Rows come back in insertion order, so with t1 gone the office row comes first.
            assertEquals("Office road", it.getString(0))
        }
        assertEquals(2, db.deleteAllHistory(db))
        assertEquals(0, db.getAllHistory(db).count())
    }

    @Test
    fun routesAreDeletedByTheirStartingTime() {
        // Columns read back follow the argument order, with the distance first and the name last.
        db.putRoute(db, 12.5f, 80f, "09:00:00", 0, 20, 5, "16-12-2026", 51.5, -0.12, 51.6, -0.2, "Commute")
        db.putRoute(db, 3f, 40f, "18:00:00", 0, 9, 0, "16-12-2026", 51.6, -0.2, 51.5, -0.12, "Back")

        db.getAllRouts(db).use {
            assertEquals(2, it.count)
            it.moveToFirst()
            assertEquals(12.5, it.getDouble(it.getColumnIndexOrThrow("route_distance")), 0.001)
            assertEquals("Commute", it.getString(it.getColumnIndexOrThrow("route_name")))
        }
        // The date is not the key: nothing goes.
        assertEquals(0, db.deleteRouteItem(db, "16-12-2026"))
        assertEquals(1, db.deleteRouteItem(db, "09:00:00"))
        db.getAllRouts(db).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Back", it.getString(it.getColumnIndexOrThrow("route_name")))
        }
    }

    @Test
    fun journeysAreStoredAndDeletedByTheirStart() {
        db.putJourney(db, "Home", "Office", "00:20:05", "12.5 km", "16-12-2026", "start-1")
        db.putJourney(db, "Office", "Home", "00:22:00", "12.6 km", "16-12-2026", "start-2")
        assertEquals(2, db.getAllJourneis(db).count())

        db.deleteJourneyItem(db, "start-1")
        db.getAllJourneis(db).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Office", it.getString(it.getColumnIndexOrThrow("source_name")))
        }
    }
}
