/*
 * Device-state helpers: network and location-provider checks, short toasts, the installer check,
 * and a same-spot test for two coordinates. Each function is stateless and reads the system
 * services through the Context it is given.
 */
package com.example.gpsappstark.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.widget.Toast

object AppUtils {
    /**
     * Two positions closer than this many metres count as the same spot.
     */
    private const val RADIUS_METERS = 20f

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network makes the safe call yield null, which compares unequal to true
        // and so returns false.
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
     * The distance between the two points, compared with RADIUS_METERS.
     */
    fun areCoordinatesInRadius(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Boolean {
        // distanceBetween writes the distance in metres into results[0]; a one-slot array asks for
        // the distance only, with no bearings.
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        // The comparison is strict: 19.9 m apart counts as the same spot, but exactly 20 m apart
        // does not.
        return results[0] < RADIUS_METERS
    }
}
