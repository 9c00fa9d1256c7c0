/*
 * Runs a place search and opens LocationPointActivity for the result the user picks. onCreate
 * reads the origin coordinates and spoken text from the launching intent. It sets up the results
 * view, an online geocoding engine and an offline engine, and joins them through
 * SearchEngineUiAdapter. Typing, the keyboard Done action and a non-empty spoken text all feed the
 * adapter's search, and the listener's callbacks receive what the user picks. Only a selected
 * online result with a name starts navigation, carrying the stored origin and that result's
 * coordinates.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.example.gpsappstark.R
import com.example.gpsappstark.databinding.ActivitySearchBinding
import com.example.gpsappstark.utils.Constants
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.ApiType
import com.mapbox.search.autofill.Query
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchEngineSettings
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import com.mapbox.search.ui.view.CommonSearchViewConfiguration
import com.mapbox.search.ui.view.DistanceUnitType
import com.mapbox.search.ui.view.SearchResultsView

class SearchActivity : AppCompatActivity() {


    private val TAG = javaClass.simpleName
    private lateinit var binding: ActivitySearchBinding
    /**
     * Origin read from the intent, 0.0 when the extra is absent, and passed on unchanged to
     * LocationPointActivity.
     */
    private var originLatitude: Double = 0.0
    private var originLongitude: Double = 0.0

    /**
     * Destination coordinates, written by both a selected result and a history click. Only the
     * selected-result path sends them on.
     */
    private var searchLocationLatitude: Double = 0.0
    private var searchLocationLongitude: Double = 0.0

    /**
     * Query handed over by the caller. An empty value means no search runs at start.
     */
    private var spokenText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        originLatitude = intent.getDoubleExtra("originLatitude", 0.0)
        originLongitude = intent.getDoubleExtra("originLongitude", 0.0)
        // The !! means the launching intent must carry spokenText. Without it this line throws and
        // the activity fails to start.
        spokenText = intent.getStringExtra("spokenText")!!


        binding.ivBack.setOnClickListener {
            onBackPressed()
        }


        // Distances in the result list are shown in imperial units.
        binding.searchResults.initialize(
            SearchResultsView.Configuration(
                CommonSearchViewConfiguration(DistanceUnitType.IMPERIAL)
            )
        )
        // Both engines take the access token from resources. The online one uses the geocoding API
        // at Constants.mapboxBaseUrl.
        val searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(
            apiType = ApiType.GEOCODING,
            settings = SearchEngineSettings(getString(R.string.mapbox_access_token), baseUrl = Constants.mapboxBaseUrl)
        )

        val offlineSearchEngine = OfflineSearchEngine.create(
            OfflineSearchEngineSettings(getString(R.string.mapbox_access_token))
        )

        // Ties the results view to both engines, so the results shown and the user's clicks come
        // back through the listener below.
        val searchEngineAdapter = SearchEngineUiAdapter(
            view = binding.searchResults,
            searchEngine = searchEngine,
            offlineSearchEngine = offlineSearchEngine,
        )
        searchEngineAdapter.addSearchListener(object : SearchEngineUiAdapter.SearchListener {
            override fun onSuggestionsShown(
                suggestions: List<SearchSuggestion>,
                responseInfo: ResponseInfo,
            ) {
                // No op
            }

            override fun onSearchResultSelected(
                searchResult: SearchResult,
                responseInfo: ResponseInfo,
            ) {
                searchLocationLatitude = searchResult.coordinate.latitude()
                searchLocationLongitude = searchResult.coordinate.longitude()
                // A result with a null or empty name is ignored and opens no screen.
                if (!searchResult.name.isNullOrEmpty()){

                    // The result's name is sent as both itemName and placeName.
                    startActivity(
                        Intent(this@SearchActivity, LocationPointActivity::class.java)
                            .putExtra("originLatitude", originLatitude)
                            .putExtra("originLongitude", originLongitude)
                            .putExtra("destinationLatitude", searchLocationLatitude)
                            .putExtra("destinationLongitude", searchLocationLongitude)
                            .putExtra("itemName", searchResult.name)
                            .putExtra("placeName", searchResult.name)
                    )
                    Log.e(TAG, "onSearchResultSelected: ", )
                }
            }

            override fun onCategoryResultsShown(
                suggestion: SearchSuggestion,
                results: List<SearchResult>,
                responseInfo: ResponseInfo,
            ) {
                // No op
            }

            override fun onOfflineSearchResultsShown(
                results: List<OfflineSearchResult>,
                responseInfo: OfflineResponseInfo,
            ) {
            }

            override fun onOfflineSearchResultSelected(
                searchResult: OfflineSearchResult,
                responseInfo: OfflineResponseInfo,
            ) {
            }

            override fun onError(e: Exception) {
                Log.e(TAG, "onError: ${e.message}", )
            }

            // Fills the query field and stores the record's coordinates but opens no screen.
            // Setting the text also fires onTextChanged, which searches that name.
            override fun onHistoryItemClick(historyRecord: HistoryRecord) {
                binding.queryEditText.setText(historyRecord.name)


                searchLocationLatitude = historyRecord.coordinate.latitude()
                searchLocationLongitude = historyRecord.coordinate.longitude()

                Log.e(TAG, "onHistoryItemClick: ")

            }

            override fun onFeedbackItemClick(responseInfo: ResponseInfo) {  Log.e(TAG, "onFeedbackItemClick: ", )}

            override fun onPopulateQueryClick(
                suggestion: SearchSuggestion,
                responseInfo: ResponseInfo
            ) {
                // No op
            }

            // Setting the text here also starts a new search through the text watcher.
            override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean {
                binding.queryEditText.setText(searchSuggestion.name)
                return false
            }
        })

        binding.queryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Every edit searches the whole current text. Nothing is searched when Query.create
            // returns null.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val queryText = s.toString()
                val query = Query.create(queryText)
                if (query == null) {
                    return
                }
                searchEngineAdapter.search(queryText)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Done repeats the search under the same null check and consumes the event. Other actions
        // return false.
        binding.queryEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val queryText = binding.queryEditText.text.toString()
                val query = Query.create(queryText)
                if (query != null) {
                    searchEngineAdapter.search(queryText)
                }
                return@setOnEditorActionListener true
            }
            false
        }

        // Puts the spoken words in the field and also searches them directly, without the
        // Query.create check.
        if (spokenText != ""){
            binding.queryEditText.setText(spokenText)
            searchEngineAdapter.search(spokenText)
        }

    }


}
