/*
 * Whoever implements this opens its own dialog; the caller passes no route data.
 */
package com.example.gpsappstark.utils

/**
 * Lets MainActivity ask the drive-mode screen to open its save-route dialog.
 */
interface DriveModeInterface {
    fun openSaveRouteDialogue()
}
