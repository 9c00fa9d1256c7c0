/*
 * Keeps one shared Retrofit for the geocoding call declared in APIInterface, reached through the
 * lazily made instance from getInstance. Every read of client compares the URL it was built on
 * with Constants.mapboxBaseUrl and builds a new Retrofit when they differ, so that setting may
 * change at run time. Gson maps each answer to NearbyPlacesResponse.
 */
package com.example.gpsappstark.api

import android.os.Handler
import android.os.Looper
import com.example.gpsappstark.api.models.NearbyPlacesResponse
import com.example.gpsappstark.utils.Constants
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class RetrofitClient private constructor() {
    private var retrofit: Retrofit? = null
    private var builtOn: String? = null

    /**
     * Built on Constants.mapboxBaseUrl, and built again when that setting has changed since the
     * last build.
     */
    val client: Retrofit?
        get() {
            // Plain string comparison; a Retrofit taken before a change keeps its old URL, and
            // Retrofit rejects a base URL whose path does not end in a slash.
            if (retrofit == null || builtOn != Constants.mapboxBaseUrl) {
                builtOn = Constants.mapboxBaseUrl
                retrofit = Retrofit.Builder()
                    .baseUrl(Constants.mapboxBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers on the main thread, as Retrofit does by itself on a device; on a plain
                    // JVM host (Robolectric) it would answer on OkHttp's threads.
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
            }
            return retrofit
        }

    interface APIInterface {
        /**
         * Mapbox forward geocoding. query is the search text followed by ".json", and bbox is
         * minLon,minLat,maxLon,maxLat.
         */
        @GET("geocoding/v5/mapbox.places/{query}")
        fun getNearbyPlaces(
            @Path("query") query: String,
            @Query("bbox") bbox: String,
            @Query("limit") limit: String,
            @Query("access_token") accessToken: String
        ): Call<NearbyPlacesResponse>
    }

    companion object {
        private var instance: RetrofitClient? = null

        /**
         * Made on the first call; later calls find instance set and return that object.
         */
        fun getInstance(): RetrofitClient = instance ?: RetrofitClient().also { instance = it }
    }
}
