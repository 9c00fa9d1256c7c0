/*
 * Loads and shows AdMob banners, interstitials, rewarded ads, app-open ads and an onboarding
 * native ad from one singleton. Its fields cache at most one loaded ad of each full-screen kind.
 * Load methods first check AppUtils.checkSourceOfAppInstallation and Constants.isSubscribed before
 * sending any request. The interstitial, rewarded and app-open show paths clear their cached ad on
 * dismissal or show failure, so the next load can run, and they report back through a caller
 * callback or an EventBus AppOpenAdsEvents post. Callers run initializeAds first and load before
 * showing; the app-open path instead loads on demand and then retries its own show.
 */
package com.example.gpsappstark.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.example.gpsappstark.R
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.number.tracker.numbertracker.ads.AppOpenAdsEvents
import org.greenrobot.eventbus.EventBus

object AdsManagerAdmob {
    val TAG: String = AdsManagerAdmob::class.java.simpleName
    /**
     * Holds at most one loaded interstitial. While it is non-null, loadAdMobInterstitialAds sends
     * no request, and only the showInterstitialAd callbacks set it back to null.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    /**
     * Becomes true only when the app-open ad has actually appeared, and false again on dismissal
     * or failure. It blocks showOpenAppAd from showing a second time while one is on screen.
     */
    var isShowingAd = false
    /**
     * Set to true when the user closes an interstitial, and back to false when the next one loads.
     */
    var isInterstitialDismissed = false
    internal var rewardedAd: RewardedAd? = null
    internal var appOpenAd: AppOpenAd? = null
    /**
     * Stops parallel app-open loads. It is set just before AppOpenAd.load and cleared in both load
     * callbacks, so while a load is waiting for an answer every new loadOpenAppAd call returns at
     * once.
     */
    internal var isLoadingAd = false
    private var nativeBannerAd: NativeAd? = null

    /**
     * Starts the SDK; the load methods below expect it to have run.
     */
    fun initializeAds(context: Context) {
        MobileAds.initialize(context)
    }

    /**
     * Adds nothing when the install-source check fails or the user is subscribed. Each call adds a
     * new AdView without removing earlier ones, so calling it twice on one layout stacks two
     * banners.
     */
    fun showAdMobBannerAd(activity: Activity, bannerLayout: LinearLayout, adId: String) {
        if (AppUtils.checkSourceOfAppInstallation(activity)) {
            if (!Constants.isSubscribed) {
                bannerLayout.setGravity(Gravity.CENTER)
                val mAdView = AdView(activity)
                mAdView.setAdSize(getSizeOfBanner(activity))
                mAdView.adUnitId = adId
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
                bannerLayout.addView(mAdView)
                // The listener only logs, so a failed load leaves an empty AdView in the layout.
                mAdView.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.e(TAG, "onAdClosed: ")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Log.e(TAG, "onAdFailedToLoad: $adError")
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Log.e(TAG, "onAdOpened: ")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.e(TAG, "onAdLoaded: ")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e(TAG, "onAdClicked: ")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.e(TAG, "onAdImpression: ")
                    }
                }
            }
        }
    }

    /**
     * A call made while a load is in flight is not blocked, because mInterstitialAd stays null
     * until onAdLoaded and a second request can start.
     */
    fun loadAdMobInterstitialAds(mContext: Context) {
        if (mInterstitialAd == null && !Constants.isSubscribed) {
            if (AppUtils.checkSourceOfAppInstallation(mContext)) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(mContext,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.e(TAG, "Interstitial ad loaded")
                            super.onAdLoaded(interstitialAd)
                            mInterstitialAd = interstitialAd
                            isInterstitialDismissed = false
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            mInterstitialAd = null
                            Log.e(TAG, "onAdFailedToLoad: Inter$loadAdError")
                        }
                    })
            }
        }
    }

    /**
     * Runs the listener exactly once on each path: at once when no ad is cached or the user is
     * subscribed, otherwise after the ad is dismissed or fails to show. If the user is subscribed,
     * a cached ad is neither shown nor cleared.
     */
    fun showInterstitialAd(activity: Activity, listener: () -> Unit) {
        if (mInterstitialAd != null) {
            if (!Constants.isSubscribed) {
                // The callback is attached before show so that the dismissal and failure events
                // reach this listener.
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // An ad that cannot show is dropped too, so the next one can load.
                        mInterstitialAd = null
                        listener()
                        Log.e(TAG, "The ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        Log.d(TAG, "The ad was shown.")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the ad before the listener runs lets the listener call
                        // loadAdMobInterstitialAds, which would return early while an ad is still
                        // cached.
                        mInterstitialAd = null
                        isInterstitialDismissed = true
                        listener()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                }
                mInterstitialAd?.show(activity)
            } else listener()
        } else listener()
    }

    /**
     * Nothing stops a new load when an ad is already cached; the newly loaded ad replaces
     * rewardedAd when it arrives.
     */
    fun loadRewardedAd(activity: Activity) {
        if (AppUtils.checkSourceOfAppInstallation(activity)) {
            if (!Constants.isSubscribed) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                RewardedAd.load(activity,"",
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e(TAG, "Rewarded Ad onAdFailedToLoad: " + loadAdError.message)
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            Log.e(TAG, "Rewarded Ad onAdLoaded: ")
                            rewardedAd = ad
                        }
                    })
            }
        }
    }

    /**
     * The boolean passed to callback is false only after the user dismisses a shown ad. It is true
     * when nothing was shown: a show failure, no cached ad, a subscribed user or a failed
     * install-source check. The reward lambda only logs, so earning the reward does not change
     * what callback receives.
     */
    fun showRewardedAd(activity: Activity, callback: ((Boolean) -> Unit)) {
        if (AppUtils.checkSourceOfAppInstallation(activity) && !Constants.isSubscribed) {
            if (rewardedAd != null) {
                Log.e(TAG, "showRewardedAd: ")
                rewardedAd!!.show(activity) {
                    val rewardAmount = it.amount
                    val rewardType = it.type
                    Log.e(TAG, "onUserEarnedReward-RewardAmount: $rewardAmount")
                    Log.e(TAG, "onUserEarnedReward-RewardType: $rewardType")
                }
                rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        Log.e(TAG, "Ad was clicked.")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.e(TAG, "onAdDismissedFullScreenContent:")
                        // Dropping the shown ad lets the next loadRewardedAd fill the slot again.
                        rewardedAd = null
                        callback(false)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.e(TAG, "Ad failed to show fullscreen content.")
                        rewardedAd = null
                        callback(true)
                    }

                    override fun onAdImpression() {
                        Log.e(TAG, "Ad recorded an impression.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e(TAG, "Ad showed fullscreen content.")
                    }
                }
            } else callback(true)
        } else {
            Log.e(TAG, "showRewardedAd: else")
            callback(true)
        }
    }

    /**
     * Subscribed users get SUBSCRIBED posted and no request is sent. When a load is already
     * running or an ad is cached, it returns without calling the listener.
     */
    private fun loadOpenAppAd(context: Context, onShowAdCompleteListener: OnShowAdCompleteListener?) {
        if (Constants.isSubscribed) {
            EventBus.getDefault().post(AppOpenAdsEvents.SUBSCRIBED)
            return
        }
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, getOpenAdID(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.e(TAG, "OpenAd - Ad loaded.")
                    appOpenAd = ad
                    isLoadingAd = false
                    // Constants.adShowing is set to true at load time, before any ad is displayed.
                    Constants.adShowing = true
                    // This callback is how showOpenAppAd retries itself once the ad arrives.
                    onShowAdCompleteListener?.onShowAdComplete()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, "OpenAd - " + loadAdError.message)
                    isLoadingAd = false
                    // Only the event is posted; the listener is not called, so showOpenAppAd makes
                    // no retry after a failed load.
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_FAILED)
                }
            },
        )
    }

    /**
     * For example, on a first call with nothing cached, it calls loadOpenAppAd, then onAdLoaded,
     * then the listener, then this method again. Now isAdAvailable is true, so the callback is
     * attached and the ad is shown. If Constants.hasMoveToNext has turned true in the meantime,
     * the retry is skipped and the ad stays cached for the next call.
     */
    fun showOpenAppAd(activity: Activity) {
        Log.e(TAG, "showOpenAppAd: ")
        if (!Constants.isSubscribed) {
            if (isShowingAd) {
                Log.e(TAG, "OpenAd - The app open ad is already showing.")
                return
            } else if (!isAdAvailable()) {
                Log.e(TAG, "OpenAd - The app open ad is not ready yet.")
                loadOpenAppAd(activity, object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        if (!Constants.hasMoveToNext)
                            showOpenAppAd(activity)
                    }

                })
                return
            }
            // The non-null assertion relies on the isAdAvailable check just above.
            appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.e(TAG, "OpenAd - Ad dismissed fullscreen content.")
                    // Both dismissal and show failure clear the ad and post AD_DISMISSED, so
                    // subscribers cannot tell the two cases apart.
                    appOpenAd = null
                    isShowingAd = false
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_DISMISSED)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.e(TAG, "OpenAd - " + adError.message)
                    appOpenAd = null
                    isShowingAd = false
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_DISMISSED)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Log.e(TAG, "OpenAd - Ad showed fullscreen content.")
                    // The flag is set here and not when show is called. A second call made between
                    // show and this callback therefore gets past the isShowingAd guard.
                    isShowingAd = true
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_SHOWED)
                }
            })
            appOpenAd!!.show(activity)
        } else EventBus.getDefault().post(AppOpenAdsEvents.SUBSCRIBED)
    }

    /**
     * Availability means only that an ad is cached; the ad's age is not checked.
     */
    private fun isAdAvailable(): Boolean = appOpenAd != null

    /**
     * Width in dp is pixel width divided by density, and toInt drops the fraction. For example,
     * 1080 px at density 2.75 gives 392.7, which becomes 392 dp, the width used to ask for an
     * anchored adaptive size in the current orientation.
     */
    private fun getSizeOfBanner(mActivity: Activity): AdSize {
        val display = mActivity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth)
    }

    private var nativeAdOnBoarding: NativeAd? = null

    /**
     * Each loaded ad destroys the previously cached onboarding ad before replacing it, so only the
     * newest one is kept.
     */
    fun loadNativeForOnBoarding(activity: Activity) {
        if (AppUtils.checkSourceOfAppInstallation(activity)) {
            if (!Constants.isSubscribed) {
                val builder = AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                builder.forNativeAd { nativeAd ->
                    Log.e(TAG, "onNativeAdLoaded For OnBoarding ")
                    nativeAdOnBoarding?.destroy()
                    nativeAdOnBoarding = nativeAd
                }

                val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: Native: " + adError.message)
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Replaces the frame's children with a native_medium view, hides the placeholder, and reports
     * through isAdLoaded whether an ad was there to show. The ad is not cleared after showing, so
     * a later call puts the same NativeAd into a new view.
     */
    fun showNativeAdForOnBoarding(
        activity: Activity,
        frameLayout: FrameLayout,
        tvPlaceHolder: TextView,
        isAdLoaded: ((Boolean) -> Unit)
    ) {
        Log.e(TAG, "showNativeAdForOnBoarding: ${nativeAdOnBoarding}")
        if (nativeAdOnBoarding != null) {
            val inflater = activity.layoutInflater
            // Inflated with no parent, then attached to frameLayout just below.
            val adView = inflater.inflate(R.layout.native_medium, null) as NativeAdView
            tvPlaceHolder.visibility = View.GONE
            with(frameLayout) {
                removeAllViews()
                addView(adView)
            }
            adView.findViewById<MediaView>(R.id.ad_media).apply {
                adView.mediaView = this
            }
            // The asset view ids must exist in native_medium; the later non-null assertions fail
            // if any of them is missing.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = nativeAdOnBoarding?.headline
            adView.mediaView!!.mediaContent = nativeAdOnBoarding?.mediaContent
            // Absent assets are made INVISIBLE rather than GONE, so the layout keeps their space.
            if (nativeAdOnBoarding?.body == null)
                adView.bodyView!!.visibility = View.INVISIBLE
            else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAdOnBoarding?.body
            }

            if (nativeAdOnBoarding?.callToAction == null)
                adView.callToActionView!!.visibility = View.INVISIBLE
            else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAdOnBoarding?.callToAction
            }

            if (nativeAdOnBoarding?.icon == null)
                adView.iconView!!.visibility = View.INVISIBLE
            else {
                (adView.iconView as ImageView).setImageDrawable(nativeAdOnBoarding?.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAdOnBoarding?.starRating == null)
                adView.starRatingView!!.visibility = View.INVISIBLE
            else {
                (adView.starRatingView as RatingBar?)?.rating =
                    nativeAdOnBoarding?.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }

            if (nativeAdOnBoarding?.advertiser == null)
                adView.advertiserView!!.visibility = View.INVISIBLE
            else {
                (adView.advertiserView as TextView).text = nativeAdOnBoarding?.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }
            // setNativeAd comes after every asset view is assigned and filled, because the SDK
            // registers those views for clicks and impressions at this call.
            adView.setNativeAd(nativeAdOnBoarding!!)
            nativeAdOnBoarding!!.mediaContent!!.videoController.let {
                // The video callback is registered only when the media has video, and its
                // onVideoEnd only calls super.
                if (it.hasVideoContent()) {
                    it.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {
                            super.onVideoEnd()
                        }
                    }
                }
            }
            isAdLoaded.invoke(true)
        } else
            isAdLoaded.invoke(false)
    }

    private fun populateNativeAdViewSmall(adLayout: FrameLayout, nativeAd: NativeAd, adView: NativeAdView) {}

    fun getOpenAdID() = "YOUR_APP_OPEN_AD_UNIT_ID"

    fun loadNativeBanner(activity: Activity, adLayout: FrameLayout) {}

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
