/*
 * Keeps the ad unit identifier strings as public static constants, so ad-loading code reads them
 * by field name instead of repeating literals. Production identifiers and test identifiers sit in
 * separate fields, so which set is used depends only on which constant the caller references.
 */
package com.example.gpsappstark.ads;

public class AdIds {

    public static final String AdMobBannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String AdMobInterId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String AdMobNativeOnBoardingId = "YOUR_ADMOB_NATIVE_ONBOARDING_AD_UNIT_ID";

    public static final String AdMobBannerDashboardId = "YOUR_ADMOB_BANNER_DASHBOARD_AD_UNIT_ID";
    public static final String AppOpenAdId = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";
    public static final String AdMobRewardedAdId =  "";


    /**
     * Test identifiers: there is one per ad format (app open, rewarded, interstitial, banner,
     * native), each beside a production field of the same format above.
     */
    public static final String AdMobOpenAdTestingId =  "/6499/example/app-open";
    public static final String AdMobRewardedTestingId =  "ca-app-pub-3940256099942544/5224354917";
    public static final String AdMobInterTestingId =  "/6499/example/interstitial"; // test interstitial ad id
    public static final String AdMobBannerTestingId =  "/6499/example/banner"; // test banner ad id
    public static final String AdMobNativeTestingId =  "ca-app-pub-3940256099942544/2247696110"; // test native ad id

}
