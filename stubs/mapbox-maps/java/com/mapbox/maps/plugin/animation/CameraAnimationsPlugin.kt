// Stand-in for the Mapbox Maps SDK's camera animations plugin: an ease ends at once on its target camera.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    fun easeTo(to: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        mapboxMap.setCamera(to)
    }
}

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long): Builder = apply { this.duration = duration }

        fun build(): MapAnimationOptions = MapAnimationOptions(duration)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    setCamera(cameraOptions)
}
