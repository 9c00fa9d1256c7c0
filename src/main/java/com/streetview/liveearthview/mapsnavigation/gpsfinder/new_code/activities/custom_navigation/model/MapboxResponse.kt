package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

/**
 * A Mapbox directions answer, read through Gson with the service's field names.
 */
data class MapboxResponse(val routes: ArrayList<Routes>? = null)
