package com.example.gpsappstark.api.models

import java.io.Serializable

/**
 * A geocoding answer, a GeoJSON FeatureCollection.
 */
data class NearbyPlacesResponse(val features: ArrayList<Features> = arrayListOf()) : Serializable
