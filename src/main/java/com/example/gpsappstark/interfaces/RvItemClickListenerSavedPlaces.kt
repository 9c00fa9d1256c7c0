/*
 * Saved-places list callbacks: a tapped row, and the list becoming empty.
 */
package com.example.gpsappstark.interfaces

interface RvItemClickListenerSavedPlaces {
    fun onClick(position: Int)

    /**
     * Called once the last saved place has been deleted.
     */
    fun onDelete()
}
