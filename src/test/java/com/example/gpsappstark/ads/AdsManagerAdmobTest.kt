/*
 * Checks that the ad wrapper asks for ads only when the app was installed through the store
 * installer and the user is not subscribed. It also checks that an ad which fails or never loads
 * never stops the app's flow. setUp resets the static loading, showing, subscription and consent
 * flags, which persist between tests, and provides a location and network. The first test follows
 * the splash to the main screen and then to a saved-place screen. The second covers banner gating
 * and the show calls for interstitial, rewarded and native ads.
 */
package com.example.gpsappstark.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.TestSupport
import com.example.gpsappstark.activities.AddYourLocationActivity
import com.example.gpsappstark.activities.MainActivity
import com.example.gpsappstark.activities.SplashActivity
import com.example.gpsappstark.utils.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsManagerAdmobTest {

    @Before
    fun setUp() {
        Constants.hasMoveToNext = false
        Constants.isAdShowing = false
        Constants.regionEEA = false
        Constants.isSubscribed = false
        AdsManagerAdmob.isLoadingAd = false
        AdsManagerAdmob.appOpenAd = null
        AdsManagerAdmob.isShowingAd = false
        TestSupport.grantLocation()
        TestSupport.setOnline(true)
        TestSupport.giveFix(51.5, -0.12)
    }

    @After
    fun tearDown() {
        Constants.isSubscribed = false
    }

    /**
     * Records the store installer package for this app, which the ad gating depends on.
     */
    private fun installedFromPlayStore() =
        TestSupport.app.packageManager.setInstallerPackageName(TestSupport.app.packageName, "com.android.vending")


    /**
     * Collects only the AdView children of the banner container and ignores any other views in it.
     */
    private fun banners(activity: MainActivity) = activity.findViewById<LinearLayout>(R.id.banner_layout).let { layout ->
        (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<AdView>()
    }

    @Test
    fun installedFromPlayStoreTheAdsAreAskedAndTheirNoFillBlocksNoFlow() {
        installedFromPlayStore()
        TestSupport.prefs.edit().putBoolean("isOnboardingDone", true).commit()
        val splash = TestSupport.start(SplashActivity::class.java)
        var next: Intent? = null
        // Polls until the splash starts its next screen and captures that intent for reuse.
        TestSupport.idleUntil { TestSupport.nextStarted(splash.get())?.also { next = it } != null }
        splash.pause().stop().destroy()
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(Constants.isRegionEEA())

        // The main screen is started with the exact intent the splash produced.
        val main = TestSupport.start(MainActivity::class.java, next).get()
        TestSupport.idle()
        assertEquals("ca-app-pub-0000000000000000/0000000000", banners(main).single().adUnitId)
        // A banner request that gets no fill still lets the home tile open the add-location screen
        // for "Home".
        main.findViewById<View>(R.id.cl_home).performClick()
        val added = TestSupport.nextStarted(main)!!
        assertEquals(AddYourLocationActivity::class.java.name, added.component!!.className)
        assertEquals("Home", added.getStringExtra("placetype"))
    }

    @Test
    fun bannerInterstitialRewardedAndNativeCallsNeverBlockAFlow() {
        // Without the installer there is no banner, and with it but subscribed there is still
        // none; only both conditions together give exactly one.
        assertTrue(banners(TestSupport.start(MainActivity::class.java).get()).isEmpty())
        installedFromPlayStore()
        Constants.isSubscribed = true
        assertTrue(banners(TestSupport.start(MainActivity::class.java).get()).isEmpty())
        Constants.isSubscribed = false
        val activity = TestSupport.start(MainActivity::class.java).get()
        assertEquals(1, banners(activity).size)

        AdsManagerAdmob.loadAdMobInterstitialAds(activity)
        AdsManagerAdmob.loadRewardedAd(activity)
        AdsManagerAdmob.loadNativeForOnBoarding(activity)
        TestSupport.idle()

        var continued = 0
        // With no interstitial loaded, the continuation runs at once, exactly once.
        AdsManagerAdmob.showInterstitialAd(activity) { continued++ }
        assertEquals(1, continued)
        // A fake interstitial whose show reports a failure through its callback; because of
        // callback!!, the wrapper has to register the callback before calling show.
        AdsManagerAdmob.mInterstitialAd = object : InterstitialAd() {
            private var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun show(activity: Activity) = callback!!.onAdFailedToShowFullScreenContent(AdError(0, "expired", "test"))
        }
        AdsManagerAdmob.showInterstitialAd(activity) { continued++ }
        assertEquals(2, continued)
        // After the failure, the wrapper drops the stored ad and still runs the continuation once.
        assertNull(AdsManagerAdmob.mInterstitialAd)
        var nothingShown = false
        AdsManagerAdmob.showRewardedAd(activity) { nothingShown = it }
        // With no rewarded ad, the callback is called with true.
        assertTrue(nothingShown)
        val frame = FrameLayout(activity)
        val placeholder = TextView(activity)
        var loaded = true
        AdsManagerAdmob.showNativeAdForOnBoarding(activity, frame, placeholder) { loaded = it }
        // With no native ad, the callback gets false and the placeholder stays visible.
        assertFalse(loaded)
        assertEquals(View.VISIBLE, placeholder.visibility)
    }
}
