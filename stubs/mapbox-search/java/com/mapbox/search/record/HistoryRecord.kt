// Stand-in for the Mapbox Search SDK's HistoryRecord: a place searched before, by name and position.
package com.mapbox.search.record

import com.mapbox.geojson.Point

class HistoryRecord(val name: String, val coordinate: Point)
