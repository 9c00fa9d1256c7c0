// Stand-in for the Mapbox Search SDK's OfflineSearchResult: a result of an offline search (none are
// made here, as there is no offline data).
package com.mapbox.search.offline

class OfflineSearchResult internal constructor()
