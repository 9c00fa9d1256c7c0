// Stand-in for the Mapbox Search SDK's CommonSearchViewConfiguration: the settings shared by the
// search views.
package com.mapbox.search.ui.view

class CommonSearchViewConfiguration(val distanceUnitType: DistanceUnitType)
