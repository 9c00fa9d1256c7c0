// Stand-in for the Mapbox Maps SDK's GeoJsonSource: keeps the GeoJSON data it is built with.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    val featureCollection: FeatureCollection? = builder.featureCollection

    class Builder(internal val sourceId: String) {
        internal var featureCollection: FeatureCollection? = null

        fun featureCollection(value: FeatureCollection): Builder = apply { featureCollection = value }

        fun build(): GeoJsonSource = GeoJsonSource(this)
    }
}
