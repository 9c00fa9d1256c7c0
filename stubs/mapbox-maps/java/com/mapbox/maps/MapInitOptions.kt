// Stand-in for the Mapbox Maps SDK's MapInitOptions and ResourceOptions: the options a MapView is built with.
package com.mapbox.maps

import android.content.Context

/**
 * Takes no map, camera or style options, unlike the SDK's MapInitOptions.
 */
class MapInitOptions(val context: Context, val resourceOptions: ResourceOptions)

class ResourceOptions private constructor(val accessToken: String?) {
    class Builder {
        private var accessToken: String? = null

        fun accessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }

        fun build(): ResourceOptions = ResourceOptions(accessToken)
    }
}
