// Stand-in for the Mapbox Search SDK's SearchSuggestion: one place the geocoding endpoint answered,
// shown as a row; it keeps the position for the result made when the row is tapped.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchSuggestion internal constructor(val name: String, internal val coordinate: Point)
