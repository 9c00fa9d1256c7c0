// Stand-in for the Mapbox Search SDK's SearchEngineSettings: the access token and the base URL of
// the Mapbox web API that searches are sent to.
package com.mapbox.search

class SearchEngineSettings(
    val accessToken: String,
    val baseUrl: String = "https://api.mapbox.com/",
)
