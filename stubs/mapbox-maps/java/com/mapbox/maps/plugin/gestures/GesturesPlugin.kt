// Stand-in for the Mapbox Maps SDK's gestures plugin: keeps the focal point and listeners, and delivers map clicks.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnMapClickListener {
    /** Returns true when the click is consumed, so later listeners do not get it. */
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** Returns true when the move is consumed, so the map does not pan. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor() {
    /** The point that zoom gestures scale around; null means the view's center. */
    var focalPoint: ScreenCoordinate? = null

    val mapClickListeners: MutableSet<OnMapClickListener> = CopyOnWriteArraySet()
    val moveListeners: MutableSet<OnMoveListener> = CopyOnWriteArraySet()

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        mapClickListeners.add(onMapClickListener)
    }

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.add(onMoveListener)
    }

    fun removeOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.remove(onMoveListener)
    }

    /** Delivers a click at point to the listeners in turn until one consumes it; true if one did. */
    fun performMapClick(point: Point): Boolean = mapClickListeners.any { it.onMapClick(point) }
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin
