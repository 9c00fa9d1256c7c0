/*
 * The spoken text for a step; null when the response leaves it out.
 */
package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

data class VoiceInstructions(val announcement: String? = null)
