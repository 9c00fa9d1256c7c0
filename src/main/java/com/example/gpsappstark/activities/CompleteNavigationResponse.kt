/*
 * Parses a Mapbox directions JSON response into the shared Constants.mapBoxResponse, then on the
 * main thread shows the first route's distance and duration, slides the trip card in and draws the
 * route. showRoute reads the stored response, so it needs applyResponse to have stored it first.
 */
package com.example.gpsappstark.activities

import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import com.example.gpsappstark.utils.Constants
import com.google.gson.Gson
import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.MapboxResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun CompleteNavigationActivity.applyResponse(
    response: JSONObject,
    profile: String,
    isFocus: Boolean
) {
    try {
        Constants.mapBoxResponse = Gson().fromJson(
            response.toString(),
            MapboxResponse::class.java
        )
        // The view changes in showRoute must happen on the UI thread, while parsing may run on a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            showRoute(profile, isFocus)
        }
    } catch (e: OutOfMemoryError) {
        Log.e("TAG", "getLocation: " + e.message)
    }
}

private fun CompleteNavigationActivity.showRoute(profile: String, isFocus: Boolean) {
    val body = Constants.mapBoxResponse ?: return
    if (body.routes!!.isNotEmpty()) {
        if (body.routes!![0].legs.isNotEmpty()) {
            // Store the steps of the first leg
            stepsList = body.routes?.get(0)?.legs?.get(0)?.steps!!

            // The duration is truncated and then multiplied by 1000, so 90.6 becomes 90 and then
            // 90000 ms.
            val formattedTime = convertMillisecondsToTime(body.routes?.get(0)?.duration!!.toLong() * 1000)
            binding.tvDistance.text = "Distance: " + convertToKilometers(body.routes?.get(0)!!.distance!!)
            binding.tvTime.text = "Duration: $formattedTime"

            // Starting one card height below the resting position makes the card slide up into
            // view; the height is 0 if the card has not been laid out yet.
            val startY = binding.tripProgressCard.height.toFloat() // Height of the card
            val endY = 0f // Final position (default position)
            val animation = TranslateAnimation(
                0f, 0f, // Start and end X (no horizontal movement)
                startY, endY // Start and end Y (from bottom to top)
            ).apply {
                duration = 1000 // Animation duration in milliseconds
            }
            binding.tripProgressCard.startAnimation(animation)
            binding.tripProgressCard.visibility = View.VISIBLE
            updateUI(profile)

            draw(body, isFocus)
        }
    } else {
        Log.e("TAG", "onResponse: Route is empty: " + body.routes)
    }
}
