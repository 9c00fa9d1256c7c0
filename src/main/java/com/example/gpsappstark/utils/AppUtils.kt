package com.example.gpsappstark.utils

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.widget.Toast
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AppUtils {
    /**
     * Two positions closer than this many metres count as the same spot.
     */
    private const val RADIUS_METERS = 20.0
    private const val EARTH_RADIUS_METERS = 6371000.0

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * True when either the GPS or the network location provider is switched on.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * True when the Play Store (installer package com.android.vending) installed the app.
     */
    fun checkSourceOfAppInstallation(context: Context): Boolean {
        return context.packageManager.getInstallerPackageName(context.packageName) == "com.android.vending"
    }

    /**
     * Haversine distance between the two points, compared with RADIUS_METERS.
     */
    fun areCoordinatesInRadius(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Boolean {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        val distance = 2 * EARTH_RADIUS_METERS * atan2(sqrt(a), sqrt(1 - a))
        return distance < RADIUS_METERS
    }
}
