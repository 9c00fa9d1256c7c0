package com.example.gpsappstark.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One place of a geocoding answer. Serializable because the list travels in an Intent.
 */
data class Features(
    @SerializedName("place_name") val placeName: String = "",
    val geometry: Geometry? = null
) : Serializable
