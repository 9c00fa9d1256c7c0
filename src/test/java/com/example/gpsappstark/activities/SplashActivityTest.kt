/*
 * Runs the splash screen under different network, onboarding, permission and ad states, and checks
 * which screen it hands over to and when. Flags on Constants and AdsManagerAdmob outlive a single
 * activity, so reset clears them before each test and stopSplashes tears down every splash
 * recorded in started. The splash queues a 12 s fallback on the main looper. awaitFallback waits
 * until that task is queued, and TestSupport.advance then moves the clock across the deadline.
 * awaitNext catches a hand-over made by the ad event alone.
 */
package com.example.gpsappstark.activities

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.utils.Constants
import com.number.tracker.numbertracker.ads.AppOpenAdsEvents
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Holds every splash started here, so the teardown can stop the ones a test leaves open.
     */
    private val started = mutableListOf<ActivityController<SplashActivity>>()

    @Before
    fun reset() {
        Constants.hasMoveToNext = false
        Constants.isAdShowing = false
        Constants.regionEEA = false
        AdsManagerAdmob.isShowingAd = false
        TestSupport.setOnline(true)
    }

    @After
    fun stopSplashes() {
        started.forEach { it.pause().stop().destroy() }
        AdsManagerAdmob.isShowingAd = false
    }

    private fun splash(): SplashActivity =
        TestSupport.start(SplashActivity::class.java).also { started += it }.get()

    private fun onboarded() = TestSupport.prefs.edit().putBoolean("isOnboardingDone", true).commit()

    /** Waits, without moving the clock, until the splash has handed its 12 s fallback to the looper. */
    private fun awaitFallback() = TestSupport.idleUntil {
        shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis() >= SystemClock.uptimeMillis() + 11_000
    }

    private fun nextName(activity: SplashActivity) = TestSupport.nextStarted(activity)?.component?.className

    /** The next screen, reached by the ad event alone: the clock does not move. */
    private fun awaitNext(activity: SplashActivity): String? {
        var name: String? = null
        TestSupport.idleUntil { name = nextName(activity); name != null }
        return name
    }

    @Test
    fun offlineDialogRetriesThenConsentAndFallbackOpenPermissions() {
        TestSupport.setOnline(false)
        val activity = splash()
        assertEquals("Welcome to GPS Navigation", activity.findViewById<TextView>(R.id.tv).text.toString())

        // While offline, the splash shows a dialog whose settings button retries; a retry that is
        // still offline replaces it with a fresh dialog rather than reusing it.
        val first = TestSupport.latestDialog()!!
        first.findViewById<View>(R.id.settings).performClick()
        val second = TestSupport.latestDialog()!!
        assertNotSame(first, second)
        assertTrue(second.isShowing)
        assertFalse(Constants.regionEEA)

        TestSupport.setOnline(true)
        second.findViewById<View>(R.id.settings).performClick()
        assertFalse(second.isShowing)
        // Once online, the retry closes the dialog and sets the consent region flag.
        assertTrue(Constants.regionEEA)

        awaitFallback()
        // The fallback was queued at least 11 s ahead. 11,900 ms leaves it pending, and 200 ms
        // more passes the 12 s mark, so permissions opens only on the second step because location
        // was never granted.
        TestSupport.advance(11_900)
        assertNull(TestSupport.nextStarted(activity))
        TestSupport.advance(200)
        assertEquals(PermissionsActivity::class.java.name, nextName(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedOpenAppAdLeadsToOnboardingThenMainOnceOnboarded() {
        TestSupport.grantLocation()
        assertEquals(OnBoardingActivity::class.java.name, awaitNext(splash()))
        // The first splash is removed from started so the teardown does not stop it twice.
        started.removeAt(0).pause().stop().destroy()
        onboarded()
        assertEquals(MainActivity::class.java.name, awaitNext(splash()))
    }

    @Test
    fun openAppAdOnScreenHoldsTheFallbackUntilDismissed() {
        TestSupport.grantLocation()
        onboarded()
        AdsManagerAdmob.isShowingAd = true
        val activity = splash()
        awaitFallback()
        EventBus.getDefault().post(AppOpenAdsEvents.AD_SHOWED)
        // 13,000 ms is past the 12 s fallback, yet no screen opens while the ad is on screen;
        // dismissal alone then opens the main screen.
        TestSupport.advance(13_000)
        assertNull(TestSupport.nextStarted(activity))

        EventBus.getDefault().post(AppOpenAdsEvents.AD_DISMISSED)
        assertEquals(MainActivity::class.java.name, nextName(activity))
    }
}
