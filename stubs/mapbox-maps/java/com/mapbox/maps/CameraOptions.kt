// Stand-in for the Mapbox Maps SDK's camera types: CameraOptions, EdgeInsets and ScreenCoordinate.
package com.mapbox.maps

import com.mapbox.geojson.Point

/** A field left null keeps the map's current value when the options are applied. */
class CameraOptions internal constructor(
    val center: Point?,
    val zoom: Double?,
    val bearing: Double?,
    val padding: EdgeInsets?,
) {
    /**
     * This builder has no pitch or anchor, which the SDK's CameraOptions.Builder also sets.
     */
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var padding: EdgeInsets? = null

        fun center(center: Point?): Builder = apply { this.center = center }

        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }

        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }

        fun padding(padding: EdgeInsets?): Builder = apply { this.padding = padding }

        fun build(): CameraOptions = CameraOptions(center, zoom, bearing, padding)
    }
}

/** Insets in pixels. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** A position in pixels from the view's top-left corner. */
data class ScreenCoordinate(val x: Double, val y: Double)
