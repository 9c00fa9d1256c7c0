/*
 * One banner for a step; its primary part holds the main text.
 */
package com.streetview.liveearthview.mapsnavigation.gpsfinder.new_code.activities.custom_navigation.model

data class BannerInstructions(val primary: Primary? = null)
