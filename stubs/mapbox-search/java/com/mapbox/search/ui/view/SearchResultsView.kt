// Stand-in for the Mapbox Search SDK's SearchResultsView: a vertical list of the suggestions as
// clickable rows showing the place names.
package com.mapbox.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.search.result.SearchSuggestion

class SearchResultsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var configuration: Configuration? = null

    init {
        orientation = VERTICAL
    }

    fun initialize(configuration: Configuration) {
        this.configuration = configuration
    }

    /** Replaces the rows with one per suggestion; tapping a row hands its suggestion to [onClick]. */
    internal fun showSuggestions(
        suggestions: List<SearchSuggestion>,
        onClick: (SearchSuggestion) -> Unit,
    ) {
        removeAllViews()
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (suggestion in suggestions) {
            val row = TextView(context)
            row.text = suggestion.name
            row.textSize = 16f
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { onClick(suggestion) }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    class Configuration(val commonConfiguration: CommonSearchViewConfiguration)
}
