/*
 * Turns the map camera to a given bearing; nothing happens while mapView or its map is null.
 */
package com.example.gpsappstark.activities

import com.mapbox.maps.CameraOptions

internal fun CompleteNavigationActivity.updateCameraBearing(bearing: Double) {
    mapView?.getMapboxMap()?.let { mapboxMap ->
        val cameraOptions = CameraOptions.Builder()
            .bearing(bearing) // Set the new bearing
            .build()
        mapboxMap.setCamera(cameraOptions)
    }
}
