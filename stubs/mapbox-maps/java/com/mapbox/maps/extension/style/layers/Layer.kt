// Stand-in for the Mapbox Maps SDK's style Layer and Style.addLayer: a layer keeps its properties in a map.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String) {
    /** The properties set on this layer, by style-spec name (e.g. "line-width"). */
    val properties: MutableMap<String, Any> = LinkedHashMap()
}

fun Style.addLayer(layer: Layer) {
    // Replaces a layer of the same id; the SDK refuses the duplicate.
    layers[layer.layerId] = layer
}
