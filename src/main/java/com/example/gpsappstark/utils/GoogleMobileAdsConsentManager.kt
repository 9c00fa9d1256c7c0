/*
 * Wraps the User Messaging Platform's ConsentInformation in a single shared instance. The expected
 * order is updateStatusInfo first, which refreshes the status and reports it, and then
 * gatherConsent when that status requires a form. showPrivacyOptionsForm opens the form that lets
 * the user revisit earlier choices.
 */
package com.example.gpsappstark.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers ad consent through the User Messaging Platform: refreshes the consent status, shows the
 * consent form when one is required, and opens the privacy options form.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Holds the consent status, which requestConsentInfoUpdate refreshes and gatherConsent's form
     * depends on.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    interface OnConsentGatheringCompleteListener {
        fun consentLoadedFailed()
        fun onConsentDismiss()
    }

    /**
     * Requests a consent information update, then reports the consent status (2, REQUIRED, means
     * consent must be gathered). A failed update reports the status already held.
     */
    fun updateStatusInfo(activity: Activity, onStatus: (Int) -> Unit) {
        // The success and failure callbacks both report the current status, so the caller always
        // gets exactly one answer.
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { onStatus(consentInformation.consentStatus) },
            { onStatus(consentInformation.consentStatus) }
        )
    }

    /**
     * Shows the consent form if the last status update requires one. A form that fails to load or
     * show calls consentLoadedFailed; otherwise onConsentDismiss is called once it is closed.
     */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) listener.consentLoadedFailed() else listener.onConsentDismiss()
        }
    }

    /**
     * The error is passed through as given, and is null when the form closed without one.
     */
    fun showPrivacyOptionsForm(activity: Activity, onDismissed: (FormError?) -> Unit) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError -> onDismissed(formError) }
    }

    companion object {
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * The first Context passed creates the instance; later calls return that same instance
         * whatever Context they pass.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
    }
}
