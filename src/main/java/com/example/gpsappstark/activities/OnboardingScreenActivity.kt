/*
 * Walks the user through three onboarding pages, then records completion and opens MainActivity.
 * Each tap on next swaps the image, body text and two-color heading, with the count field choosing
 * the page. The last next tap and the skip button share the same finishing path. That path saves
 * isOnboardingDone in the "GPS" preferences, disables the buttons, and waits 1000 ms on the main
 * looper. It then calls AdsManagerAdmob.showInterstitialAd, and only inside that callback clears
 * Constants.isInterstitialAdShowing, starts MainActivity and finishes.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivityOnboardingScreenBinding
import com.example.gpsappstark.utils.Constants

class OnboardingScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingScreenBinding
    /**
     * Current onboarding page, 1 to 3. It advances only on pages 1 and 2, so a tap on page 3 runs
     * the finishing branch, which disables the button so that it runs once.
     */
    private var count = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "GPS" preferences file holds the isOnboardingDone flag, and this one editor is
        // shared by both click listeners.
        val sharedPreference = getSharedPreferences("GPS", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreference.edit()


        // Html.fromHtml turns the font tags into colored spans, so the first word shows blue and
        // the second black.
        val headingText = "<font color=#438FFF>" + getString(R.string.gps_text) + "</font>" +
                " <font color=#000000>" + getString(R.string.navigation_text) + "</font>"
        binding.tv.text = Html.fromHtml(headingText)

        binding.tv1.text =resources.getString(R.string.onboarding_txt_1)

        binding.ivMain.setImageResource(R.drawable.onboarding_1)

        binding.next.setOnClickListener {
            // For example, the first tap shows page 2 and sets count to 2, the second shows page 3
            // and sets it to 3, and the third finishes.
            when(count){
                1 -> {
                    binding.ivMain.setImageResource(R.drawable.onboarding_2)
                    binding.tv1.text =resources.getString(R.string.onboarding_txt_2)
                    val headingText = "<font color=#438FFF>" + getString(R.string.track_text) + "</font>" +
                            " <font color=#000000>" + getString(R.string.location_text) + "</font>"
                    binding.tv.text = Html.fromHtml(headingText)
                    count++
                }
                2 -> {
                    binding.ivMain.setImageResource(R.drawable.onboarding_3)
                    binding.tv1.text =resources.getString(R.string.onboarding_txt_3)
                    val headingText = "<font color=#438FFF>" + getString(R.string.nearby_text) + "</font>" +
                            " <font color=#000000>" + getString(R.string.location_text) + "</font>"
                    binding.tv.text = Html.fromHtml(headingText)
                    // Reaching page 3 also hides skip, so from there only next can finish.
                    count++
                    binding.skip.visibility = View.GONE
                }
                3 -> {
                    editor.putBoolean("isOnboardingDone", true)
                    editor.apply()
                    binding.next.isEnabled = false

                    // MainActivity is started only from the ad callback, after this 1000 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AdsManagerAdmob.showInterstitialAd(this) {
                            Constants.isInterstitialAdShowing = false
                            startActivity(Intent(this@OnboardingScreenActivity, MainActivity::class.java))
                            finish()
                        }
                    }, 1000)

                }
            }
        }

        binding.skip.setOnClickListener {
            editor.putBoolean("isOnboardingDone", true)
            editor.apply()
            // Both buttons are disabled so that no second tap can queue another ad and navigation
            // during the delay.
            binding.skip.isEnabled = false
            binding.next.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                AdsManagerAdmob.showInterstitialAd(this) {
                    Constants.isInterstitialAdShowing = false
                    startActivity(Intent(this@OnboardingScreenActivity, MainActivity::class.java))
                    finish()
                }
            }, 1000)
        }

    }


}
