// Stand-in for the Mapbox Maps SDK's MapView: keeps what the app hands it; draws no map.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

class MapView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, mapInitOptions: MapInitOptions) : super(context) {
        this.mapInitOptions = mapInitOptions
    }

    /** The options this view was built with; null when it was inflated from XML. */
    var mapInitOptions: MapInitOptions? = null
        private set

    private val mapboxMap = MapboxMap(this)
    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val annotationPlugin = AnnotationPlugin()
    internal val gesturesPlugin = GesturesPlugin()
    internal val locationPlugin = LocationComponentPlugin(context)

    /** Single taps become map clicks at the tapped coordinate; drags go to the move listeners. */
    private val gesturesManager = AndroidGesturesManager(context).apply {
        // Only single taps and one-finger moves act here. Double-tap zoom, pinch, rotate and
        // fling, which the SDK's map handles, do nothing.
        setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean = gesturesPlugin.performMapClick(
                mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
            )
        })
        setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                gesturesPlugin.moveListeners.forEach { it.onMoveBegin(detector) }
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                // A listener returning true consumes the move; otherwise the map pans with the finger.
                if (gesturesPlugin.moveListeners.none { it.onMove(detector) }) {
                    val center = mapboxMap.pixelForCoordinate(mapboxMap.cameraOptions.center!!)
                    mapboxMap.setCamera(
                        CameraOptions.Builder().center(
                            mapboxMap.coordinateForPixel(ScreenCoordinate(center.x + distanceX, center.y + distanceY))
                        ).build()
                    )
                }
                return true
            }

            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                gesturesPlugin.moveListeners.forEach { it.onMoveEnd(detector) }
            }
        })
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    /** Ends the map: the location component takes no more fixes. */
    fun onDestroy() = locationPlugin.onStop()

    override fun onTouchEvent(event: MotionEvent): Boolean = gesturesManager.onTouchEvent(event)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        locationPlugin.onStart()
    }

    override fun onDetachedFromWindow() {
        locationPlugin.onStop()
        super.onDetachedFromWindow()
    }
}
