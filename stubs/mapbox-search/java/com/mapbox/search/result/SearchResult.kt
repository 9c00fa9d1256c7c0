// Stand-in for the Mapbox Search SDK's SearchResult: the chosen place's name and position.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchResult internal constructor(val name: String, val coordinate: Point)
