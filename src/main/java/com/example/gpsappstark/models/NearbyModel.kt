package com.example.gpsappstark.models

/**
 * A nearby-places category: its name (also the search text), icon and background drawables.
 */
data class NearbyModel(val name: String, val icon: Int, val bg: Int)
