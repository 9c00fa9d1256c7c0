// Stand-in for the Mapbox Search SDK's OfflineSearchEngineSettings: the access token.
package com.mapbox.search.offline

class OfflineSearchEngineSettings(val accessToken: String)
