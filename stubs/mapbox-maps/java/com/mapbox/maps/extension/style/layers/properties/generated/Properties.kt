// Stand-in for the Mapbox Maps SDK's layer property values used by the app: LineCap, LineJoin, IconAnchor.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap(val value: String) {
    ROUND("round"),
}

enum class LineJoin(val value: String) {
    ROUND("round"),
}

enum class IconAnchor(val value: String) {
    BOTTOM("bottom"),
}
