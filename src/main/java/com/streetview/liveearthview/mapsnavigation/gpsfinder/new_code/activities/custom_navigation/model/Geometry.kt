package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

/**
 * A GeoJSON LineString; each coordinate is [longitude, latitude].
 */
data class Geometry(val coordinates: ArrayList<ArrayList<Double>> = arrayListOf())
