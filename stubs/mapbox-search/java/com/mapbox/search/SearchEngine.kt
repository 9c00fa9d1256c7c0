// Stand-in for the Mapbox Search SDK's SearchEngine: sends the query to the geocoding endpoint of
// the Mapbox web API at the settings' base URL and turns the features it answers into suggestions.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchSuggestion
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

class SearchEngine private constructor(private val settings: SearchEngineSettings) {

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Answers on the main looper with the suggestions or the failure (an IO error, a non-2xx
     * status or an unreadable body).
     */
    internal fun search(
        query: String,
        callback: (suggestions: List<SearchSuggestion>?, error: Exception?) -> Unit,
    ) {
        val url = settings.baseUrl + "geocoding/v5/mapbox.places/" + encode(query) +
            ".json?access_token=" + encode(settings.accessToken) + "&limit=10"
        val call = client.newCall(Request.Builder().url(url).build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(null, e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val suggestions = try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code()} from geocoding")
                        parse(it.body()!!.string())
                    }
                } catch (e: Exception) {
                    mainHandler.post { callback(null, e) }
                    return
                }
                mainHandler.post { callback(suggestions, null) }
            }
        })
    }

    /** The features of a geocoding FeatureCollection: name from "text", position from "center". */
    private fun parse(body: String): List<SearchSuggestion> {
        val features = JSONObject(body).getJSONArray("features")
        return (0 until features.length()).map { i ->
            val feature = features.getJSONObject(i)
            val center = feature.getJSONArray("center")
            SearchSuggestion(
                feature.getString("text"),
                Point.fromLngLat(center.getDouble(0), center.getDouble(1))
            )
        }
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    companion object {
        /** Only the geocoding API is served, so [apiType] picks nothing else. */
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(
            apiType: ApiType,
            settings: SearchEngineSettings,
        ): SearchEngine = SearchEngine(settings)
    }
}
