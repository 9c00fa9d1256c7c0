// Stand-in for the Mapbox Maps SDK's Style: keeps the runtime sources and layers by id; draws nothing.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(
    val styleUri: String,
    /** The sources added to this style, by source id, in the order they were added. */
    val sources: MutableMap<String, Source>,
    /** The layers added to this style, by layer id, bottom to top. */
    val layers: MutableMap<String, Layer>,
) {

    fun removeStyleLayer(layerId: String) {
        layers.remove(layerId)
    }

    fun removeStyleSource(sourceId: String) {
        // The source is removed even while a layer still uses it, which the SDK refuses.
        sources.remove(sourceId)
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
