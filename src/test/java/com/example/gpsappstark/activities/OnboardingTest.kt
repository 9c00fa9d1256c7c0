/*
 * Robolectric tests for the two onboarding screens. OnBoardingActivity is a three-page ViewPager
 * with tabs whose Get Started button shows only on the last page; OnboardingScreenActivity swaps
 * heading and body text in place with Next and Skip. Both paths must store isOnboardingDone, start
 * MainActivity and finish.
 */
package com.example.gpsappstark.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {


    /**
     * Null when nothing was started, which lets the skip test assert that MainActivity is not
     * launched at once.
     */
    private fun startedClass(activity: android.app.Activity) = TestSupport.nextStarted(activity)?.component?.className

    @Test
    fun threePagesThenGetStartedSavesAndOpensMain() {
        val controller = TestSupport.start(OnBoardingActivity::class.java)
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val button = activity.findViewById<View>(R.id.btn_next)
        assertEquals(3, tabs.tabCount)
        assertTrue(TestSupport.texts(pager).contains("GPS Navigation"))

        // Tapping the third tab jumps the pager straight to index 2, so the button is checked on
        // the last page without paging through.
        tabs.getTabAt(2)!!.view.performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(TestSupport.texts(pager).contains("Nearby Places"))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()

        assertTrue(TestSupport.prefs.getBoolean("isOnboardingDone", false))
        assertEquals(MainActivity::class.java.name, startedClass(activity))
        assertTrue(activity.isFinishing)

        // The native ad answers no fill, and its retries end with the screen.
        controller.pause().stop().destroy()
        // Two seconds after destroy, nextScheduledTaskTime of Duration.ZERO means nothing is left
        // queued on the main looper.
        TestSupport.advance(2_000)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun getStartedShowsOnlyOnTheLastPage() {
        val activity = TestSupport.start(OnBoardingActivity::class.java).get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val button = activity.findViewById<View>(R.id.btn_next)
        assertEquals(View.INVISIBLE, button.visibility)
        // Pages are visited forward and back, so the button must hide again on leaving the last
        // page, not only appear on reaching it.
        for ((page, shown) in listOf(1 to View.INVISIBLE, 2 to View.VISIBLE, 1 to View.INVISIBLE, 0 to View.INVISIBLE)) {
            pager.currentItem = page
            assertEquals("page $page", shown, button.visibility)
        }
    }

    @Test
    fun onboardingScreenNextThroughThreePagesThenMain() {
        val activity = TestSupport.start(OnboardingScreenActivity::class.java).get()
        val heading = activity.findViewById<TextView>(R.id.tv)
        val body = activity.findViewById<TextView>(R.id.tv_1)
        val next = activity.findViewById<View>(R.id.next)
        val pages = listOf(
            "GPS Navigation" to R.string.onboarding_txt_1,
            "Track Location" to R.string.onboarding_txt_2,
            "Nearby Location" to R.string.onboarding_txt_3
        )
        // Next is clicked before every page but the first, so index 0 checks the starting text and
        // each later index one more click.
        pages.forEachIndexed { index, (title, text) ->
            if (index > 0) next.performClick()
            assertEquals(title, heading.text.toString())
            assertEquals(activity.getString(text), body.text.toString())
        }
        // Skip is gone by the last page, leaving Next as the only way on.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.skip).visibility)

        next.performClick()
        assertTrue(TestSupport.prefs.getBoolean("isOnboardingDone", false))
        // Next is already disabled while MainActivity waits for the 1000 ms advance to be started.
        assertFalse(next.isEnabled)
        TestSupport.advance(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingScreenSkipSavesAndOpensMain() {
        val activity = TestSupport.start(OnboardingScreenActivity::class.java).get()
        activity.findViewById<View>(R.id.skip).performClick()
        assertTrue(TestSupport.prefs.getBoolean("isOnboardingDone", false))
        // Skip disables both buttons at once, and assertNull shows MainActivity starts only after
        // the delay, not on the click.
        assertFalse(activity.findViewById<View>(R.id.skip).isEnabled || activity.findViewById<View>(R.id.next).isEnabled)
        assertNull(TestSupport.nextStarted(activity))
        TestSupport.advance(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(activity))
        assertTrue(activity.isFinishing)
    }
}
