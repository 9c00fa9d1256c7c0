// Stand-in for the Mapbox Maps SDK's location component: while enabled, feeds the platform LocationManager's
// fixes to the position and bearing listeners; draws no puck.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var locationPuck: LocationPuck2D? = null
}

class LocationComponentPlugin internal constructor(private val context: Context) {
    val settings = LocationComponentSettings()
    val positionListeners: MutableSet<OnIndicatorPositionChangedListener> = CopyOnWriteArraySet()
    val bearingListeners: MutableSet<OnIndicatorBearingChangedListener> = CopyOnWriteArraySet()

    /** True while a LocationListener is registered with the LocationManager. */
    var isListening: Boolean = false
        private set

    private val locationListener = LocationListener { location: Location ->
        val point = Point.fromLngLat(location.longitude, location.latitude)
        positionListeners.forEach { it.onIndicatorPositionChanged(point) }
        bearingListeners.forEach { it.onIndicatorBearingChanged(location.bearing.toDouble()) }
    }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
        if (settings.enabled) onStart() else onStop()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }

    /** Registers for GPS and network fixes on the main looper, if enabled and allowed. */
    internal fun onStart() {
        if (!settings.enabled || isListening) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (provider !in manager.allProviders) continue
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper())
                isListening = true
            } catch (e: SecurityException) {
                // Without a location permission the puck gets no fixes.
            }
        }
    }

    internal fun onStop() {
        if (!isListening) return
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(locationListener)
        isListening = false
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
