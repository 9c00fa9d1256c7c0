/*
 * One maneuver: its own line geometry, and banner and voice instructions that default to empty
 * lists.
 */
package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

data class Steps(
    val geometry: Geometry? = null,
    val bannerInstructions: ArrayList<BannerInstructions> = arrayListOf(),
    val voiceInstructions: ArrayList<VoiceInstructions> = arrayListOf()
)
