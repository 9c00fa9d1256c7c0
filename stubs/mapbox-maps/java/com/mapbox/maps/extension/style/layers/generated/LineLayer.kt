// Stand-in for the Mapbox Maps SDK's LineLayer: keeps the line properties it is given.
package com.mapbox.maps.extension.style.layers.generated

import androidx.annotation.ColorInt
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun lineWidth(lineWidth: Double): LineLayer = apply { properties["line-width"] = lineWidth }

    fun lineCap(lineCap: LineCap): LineLayer = apply { properties["line-cap"] = lineCap }

    fun lineJoin(lineJoin: LineJoin): LineLayer = apply { properties["line-join"] = lineJoin }

    /**
     * The color is kept as the raw int, where the SDK stores an rgba expression.
     */
    fun lineColor(@ColorInt lineColor: Int): LineLayer = apply { properties["line-color"] = lineColor }
}
