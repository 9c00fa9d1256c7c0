package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

/**
 * distance is in metres and duration in seconds.
 */
data class Routes(
    val geometry: Geometry? = null,
    val legs: ArrayList<Legs> = arrayListOf(),
    val duration: Double? = null,
    val distance: Double? = null
)
