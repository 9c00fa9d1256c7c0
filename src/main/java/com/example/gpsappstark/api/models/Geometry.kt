package com.example.gpsappstark.api.models

import java.io.Serializable

/**
 * A GeoJSON Point; coordinates are [longitude, latitude].
 */
data class Geometry(val coordinates: ArrayList<Double> = arrayListOf()) : Serializable
