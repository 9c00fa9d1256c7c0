/*
 * Test helpers that play the host's part in Robolectric tests. They grant permissions, feed
 * location fixes through the shadow LocationManager, switch connectivity, and drive the main
 * looper. They also start a loopback web API and point Constants.mapboxBaseUrl at it. Tests
 * usually call useWebApi, grantLocation, setOnline and giveFix before start opens an activity, and
 * then use idleUntil to wait for answers from background threads.
 */
package com.example.gpsappstark

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.gpsappstark.utils.Constants
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.mapboxwebapi.MapboxWebApiServer
import java.time.Duration

/** What the host does for the app in the tests: permissions, fixes, network, the looper, the web API. */
object TestSupport {

    /**
     * Robolectric's application for the current test, read fresh on each access.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** The app's "GPS" preferences. */
    val prefs: SharedPreferences get() = app.getSharedPreferences("GPS", Context.MODE_PRIVATE)

    /**
     * Held across tests, so the server is started once and then reused.
     */
    private var server: MapboxWebApiServer? = null

    /** Starts the web API replacement on loopback once and points the app's setting at it. */
    fun useWebApi() {
        // Port 0 lets the system choose a free port, and baseUrl reports the address that
        // resulted.
        val running = server ?: MapboxWebApiServer.start(0).also { server = it }
        // The URL is set on every call, so a test that changed the setting gets the server back.
        Constants.mapboxBaseUrl = running.baseUrl()
    }

    /**
     * Grants both permissions AppPermissions checks, so hasPermissions returns true.
     */
    fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Gives a fix from the platform LocationManager, as the device would. */
    fun giveFix(lat: Double, lon: Double, speedMs: Float = 0f, bearing: Float = 0f) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Turning on both providers makes AppUtils.isLocationEnabled report true before the fix is
        // delivered.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(manager).setProviderEnabled(provider, true)
        }
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; speed = speedMs; this.bearing = bearing
            // speedMs is put into Location.speed, which is in metres per second; the fix also gets
            // a wall-clock time and an elapsed-realtime stamp.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos(); accuracy = 5f
        }
        shadowOf(manager).simulateLocation(fix)
    }

    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The mobile entry and the active network are set together, so AppUtils.isNetworkAvailable
        // follows the online flag through isConnected.
        shadowOf(cm).setNetworkInfo(
            ConnectivityManager.TYPE_MOBILE,
            ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, online, online)
        )
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, online, online
            )
        )
    }

    /** Runs the main looper, letting background threads (OkHttp, coroutines) answer, until [done]. */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        // With the default 5000 ms, this runs about 250 rounds of idle and a 20 ms sleep; the
        // sleep gives background threads time to post their results to the main looper.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            // The deadline is checked only after done(), so a condition met on the last round
            // still passes.
            assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Runs what is due on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the main looper's clock on, running what falls due. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views are laid out when this returns.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup()

    /** The activity that [from] started last, as the host would open it. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /**
     * The most recently created dialog, whether or not it is still showing.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Visible texts under [view], in layout order. */
    fun texts(view: View): List<String> {
        // A view that is INVISIBLE or GONE hides its whole subtree, and a TextView with empty text
        // adds nothing.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        // The traversal is depth-first with the parent first, so the order matches the layout from
        // top to bottom.
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}
