package com.example.gpsappstark.models

/**
 * A saved history row. datetime is its date_and_time, the key rows are updated by.
 */
data class SavedPlacesModel(
    val name: String,
    val datetime: String,
    val lat: Double,
    val lon: Double,
    val icon: Int,
    val bg: Int,
    val placeType: String
)
