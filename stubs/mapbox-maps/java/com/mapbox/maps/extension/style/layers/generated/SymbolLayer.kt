// Stand-in for the Mapbox Maps SDK's SymbolLayer: keeps the icon properties it is given.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun iconImage(iconImage: String): SymbolLayer = apply { properties["icon-image"] = iconImage }

    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer = apply { properties["icon-anchor"] = iconAnchor }
}
