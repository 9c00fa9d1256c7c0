// Stand-in for the Mapbox Maps SDK's MapboxMap: keeps the camera and the loaded style; renders nothing.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import kotlin.math.pow

class MapboxMap internal constructor(private val mapView: MapView) {
    /** The current camera; every field is set. */
    var cameraOptions: CameraOptions = CameraOptions(
        Point.fromLngLat(0.0, 0.0), 0.0, 0.0, EdgeInsets(0.0, 0.0, 0.0, 0.0)
    )
        private set

    /** The style last loaded, or null before the first loadStyleUri. */
    var style: Style? = null
        private set

    fun setCamera(cameraOptions: CameraOptions) {
        val current = this.cameraOptions
        this.cameraOptions = CameraOptions(
            cameraOptions.center ?: current.center,
            cameraOptions.zoom ?: current.zoom,
            cameraOptions.bearing ?: current.bearing,
            cameraOptions.padding ?: current.padding,
        )
    }

    /**
     * The runtime sources and layers of the map's style. Every Style handed out shares them: as in
     * the SDK, a Style kept from an earlier load still acts on the map (the SDK only logs a warning).
     */
    private val styleSources: MutableMap<String, Source> = LinkedHashMap()
    private val styleLayers: MutableMap<String, Layer> = LinkedHashMap()

    /** Loading a style starts from no runtime sources or layers. The callback runs at once. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        styleSources.clear()
        styleLayers.clear()
        val loaded = Style(styleUri, styleSources, styleLayers)
        style = loaded
        // The SDK calls this only after loading the style asynchronously; here it runs before
        // loadStyleUri returns.
        onStyleLoaded.onStyleLoaded(loaded)
    }

    /**
     * A linear projection: the camera center sits in the middle of the padded view, and one degree
     * spans 512 * 2^zoom / 360 pixels.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        // The SDK projects with Web Mercator and rotates by the bearing; this projection is linear
        // and ignores the bearing.
        val center = centerPixel()
        val scale = pixelsPerDegree()
        return ScreenCoordinate(
            center.x + (coordinate.longitude() - cameraOptions.center!!.longitude()) * scale,
            center.y - (coordinate.latitude() - cameraOptions.center!!.latitude()) * scale,
        )
    }

    /** The inverse of pixelForCoordinate. */
    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val center = centerPixel()
        val scale = pixelsPerDegree()
        return Point.fromLngLat(
            cameraOptions.center!!.longitude() + (pixel.x - center.x) / scale,
            cameraOptions.center!!.latitude() - (pixel.y - center.y) / scale,
        )
    }

    private fun pixelsPerDegree(): Double = 512.0 * 2.0.pow(cameraOptions.zoom!!) / 360.0

    private fun centerPixel(): ScreenCoordinate {
        val padding = cameraOptions.padding!!
        return ScreenCoordinate(
            padding.left + (mapView.width - padding.left - padding.right) / 2.0,
            padding.top + (mapView.height - padding.top - padding.bottom) / 2.0,
        )
    }
}
