// Stand-in for the Mapbox Search SDK's ApiType: the geocoding API is the only one served here.
package com.mapbox.search

enum class ApiType {
    GEOCODING,
}
