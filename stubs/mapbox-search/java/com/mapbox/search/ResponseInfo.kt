// Stand-in for the Mapbox Search SDK's ResponseInfo: handed to the search listener with each answer.
package com.mapbox.search

class ResponseInfo internal constructor()
