// Stand-in for the Mapbox Search SDK's OfflineSearchEngine: no offline data is installed here, so
// it searches nothing.
package com.mapbox.search.offline

class OfflineSearchEngine private constructor(private val settings: OfflineSearchEngineSettings) {

    companion object {
        @JvmStatic
        fun create(settings: OfflineSearchEngineSettings): OfflineSearchEngine =
            OfflineSearchEngine(settings)
    }
}
