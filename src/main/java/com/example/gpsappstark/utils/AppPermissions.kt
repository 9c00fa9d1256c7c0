/*
 * Checks the fine and coarse location permissions and asks the user for whichever are still
 * missing. Both public methods go through missingPermissions, so a check and a request always
 * agree on which permissions count.
 */
package com.example.gpsappstark.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The location permissions SplashActivity checks. Answers to a request arrive in the activity's
 * onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
 */
object AppPermissions {
    const val PERMISSION_REQUEST_CODE = 101

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Keeps only the permissions that are not yet granted, in array order, so an empty list means
     * both are granted.
     */
    private fun missingPermissions(activity: Activity): List<String> = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }

    fun hasPermissions(activity: Activity): Boolean = missingPermissions(activity).isEmpty()

    /**
     * True when all are granted. Otherwise asks for the missing ones and returns false.
     */
    fun checkAndRequestPermissions(activity: Activity): Boolean {
        val missing = missingPermissions(activity)
        if (missing.isEmpty()) return true
        // Only the missing permissions are requested. The user's answer arrives later, so
        // returning false here means the request is pending, not that it was denied.
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), PERMISSION_REQUEST_CODE)
        return false
    }
}
