/*
 * Static fields that hold state shared across the app: the last position, splash and ad flags,
 * consent and subscription flags, drive-mode settings, the last directions response, and the web
 * API base URL. Any class can read or write them directly or through the static accessors, and
 * nothing here resets them.
 */
package com.example.gpsappstark.utils;

import com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model.MapboxResponse;

/**
 * Process-wide state shared by the screens, ads and navigation. The values live as long as the
 * process, not as long as any one activity.
 */
public class Constants {

    /**
     * Last known position, 0.0 until the first fix.
     */
    public static double currentLatitude = 0.0;
    public static double currentLongitude = 0.0;

    /**
     * Splash navigation flags: set once the splash has moved on to the next screen.
     */
    public static boolean hasMoveToNext = false;
    public static boolean movedToNext = false;

    /**
     * True while the splash's open-app ad is on screen.
     */
    public static boolean isAdShowing = false;
    /**
     * Set when an open-app ad has loaded and is about to be shown.
     */
    public static boolean adShowing = false;
    public static boolean isInterstitialAdShowing = false;

    /**
     * Set once consent has been handled; shows the consent item in the drawer.
     */
    public static boolean regionEEA = false;

    /**
     * False (unpaid) unless set; subscribers get no ads.
     */
    public static boolean isSubscribed = false;

    public static boolean driveModeOn = false;

    /**
     * Drive-mode speed limit in km/h, 50 like DriveModeFragment's own default.
     */
    public static int speedLimitCons = 50;

    /**
     * The last directions response, read by turn-by-turn navigation.
     */
    public static MapboxResponse mapBoxResponse;

    /**
     * Base URL of the Mapbox web API, ending with '/'. Runs and tests point it at a loopback
     * server.
     */
    public static String mapboxBaseUrl = "https://api.mapbox.com/";

    /**
     * Latitude and longitude are written by separate calls, so both should be set before anything
     * reads the pair.
     */
    public static void setCurrentLatitude(double latitude) {
        currentLatitude = latitude;
    }

    public static void setCurrentLongitude(double longitude) {
        currentLongitude = longitude;
    }

    /**
     * These static getters return the same fields that callers can also read directly, so both
     * ways see one value.
     */
    public static boolean isRegionEEA() {
        return regionEEA;
    }

    public static boolean isSubscribed() {
        return isSubscribed;
    }

    public static boolean isDriveModeOn() {
        return driveModeOn;
    }
}
