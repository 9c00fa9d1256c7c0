/*
 * Ad lifecycle outcomes, plus a subscription signal, sent as event objects.
 */
package com.number.tracker.numbertracker.ads

/**
 * Open-app ad events posted on EventBus for the splash screen.
 */
enum class AppOpenAdsEvents {
    AD_FAILED,
    AD_SHOWED,
    AD_DISMISSED,
    SUBSCRIBED
}
