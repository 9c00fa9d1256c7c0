// Stand-in for the Mapbox Maps SDK's annotation plugin: keeps the annotation managers created on a MapView.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin internal constructor() {
    /** Every point annotation manager created on this map, oldest first. */
    val pointAnnotationManagers: MutableList<PointAnnotationManager> = ArrayList()
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
