// Stand-in for the Mapbox Search SDK's autofill Query: a query text long enough to search.
package com.mapbox.search.autofill

class Query private constructor(val query: String) {

    companion object {
        private const val MIN_LENGTH = 3

        /** Null for a text too short to search (fewer than three characters). */
        @JvmStatic
        fun create(query: String): Query? = if (query.length < MIN_LENGTH) null else Query(query)
    }
}
