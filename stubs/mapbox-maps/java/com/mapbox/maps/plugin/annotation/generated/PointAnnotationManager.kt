// Stand-in for the Mapbox Maps SDK's point annotations: a manager keeps the markers it created; none is drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(val id: Long, val point: Point, val iconImage: Bitmap?)

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }

    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions = apply { this.iconImage = iconImage }
}

class PointAnnotationManager internal constructor() {
    private var nextId = 0L

    /** The annotations created and not deleted, oldest first. */
    val annotations: MutableList<PointAnnotation> = ArrayList()

    fun create(option: PointAnnotationOptions): PointAnnotation =
        PointAnnotation(nextId++, option.point!!, option.iconImage).also { annotations.add(it) }

    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation)
    }
}

fun AnnotationPlugin.createPointAnnotationManager(mapView: MapView? = null): PointAnnotationManager =
    PointAnnotationManager().also { pointAnnotationManagers.add(it) }
