// Stand-in for the Mapbox Search SDK's OfflineResponseInfo: handed along with offline results.
package com.mapbox.search.offline

class OfflineResponseInfo internal constructor()
