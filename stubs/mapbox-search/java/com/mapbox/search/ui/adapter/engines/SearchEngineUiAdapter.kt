// Stand-in for the Mapbox Search SDK's SearchEngineUiAdapter: runs a search on the online engine,
// shows the suggestions in the SearchResultsView and tells the listeners what was shown and tapped.
package com.mapbox.search.ui.adapter.engines

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.view.SearchResultsView

class SearchEngineUiAdapter(
    private val view: SearchResultsView,
    private val searchEngine: SearchEngine,
    private val offlineSearchEngine: OfflineSearchEngine,
) {

    private val listeners = mutableListOf<SearchListener>()

    /**
     * Counts the searches; only the latest one's answer is shown. Older calls are left to finish
     * rather than cancelled: OkHttp 3.14 can spin forever on a connection that a cancel closed.
     */
    private var searches = 0

    fun addSearchListener(listener: SearchListener) {
        listeners.add(listener)
    }

    fun search(query: String) {
        val search = ++searches
        searchEngine.search(query) { suggestions, error ->
            if (search != searches) {
                return@search
            }
            if (suggestions == null) {
                listeners.forEach { it.onError(error!!) }
            } else {
                val responseInfo = ResponseInfo()
                view.showSuggestions(suggestions) { select(it, responseInfo) }
                listeners.forEach { it.onSuggestionsShown(suggestions, responseInfo) }
            }
        }
    }

    /** A tapped row: unless a listener takes the suggestion, it becomes the selected result. */
    private fun select(suggestion: SearchSuggestion, responseInfo: ResponseInfo) {
        val taken = listeners.map { it.onSuggestionSelected(suggestion) }.any { it }
        if (taken) return
        val result = SearchResult(suggestion.name, suggestion.coordinate)
        listeners.forEach { it.onSearchResultSelected(result, responseInfo) }
    }

    interface SearchListener {
        fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)

        fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo)

        fun onCategoryResultsShown(
            suggestion: SearchSuggestion,
            results: List<SearchResult>,
            responseInfo: ResponseInfo,
        )

        fun onOfflineSearchResultsShown(
            results: List<OfflineSearchResult>,
            responseInfo: OfflineResponseInfo,
        )

        fun onOfflineSearchResultSelected(
            searchResult: OfflineSearchResult,
            responseInfo: OfflineResponseInfo,
        )

        fun onError(e: Exception)

        fun onHistoryItemClick(historyRecord: HistoryRecord)

        fun onFeedbackItemClick(responseInfo: ResponseInfo)

        fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo)

        /** True when the listener handles the suggestion itself; no result is then selected. */
        fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean
    }
}
