package com.example.gpsappstark.models

/**
 * A saved route row: its name, date, top speed, distance, "h:m:s" duration and formattedDate, the
 * starting time the row is deleted by.
 */
data class SaveRoutesModel(
    val placeName: String,
    val date: String,
    val speed: Int,
    val distance: Int,
    val time: String,
    val formattedDate: String
)
