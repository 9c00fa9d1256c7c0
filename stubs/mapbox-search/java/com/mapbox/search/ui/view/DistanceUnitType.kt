// Stand-in for the Mapbox Search SDK's DistanceUnitType: the units distances are shown in.
package com.mapbox.search.ui.view

enum class DistanceUnitType {
    IMPERIAL,
}
