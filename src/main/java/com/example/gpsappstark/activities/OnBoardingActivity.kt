package com.example.gpsappstark.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.gpsappstark.adapters.OnBoardingAdapter
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivityOnBoardingBinding
import com.example.gpsappstark.utils.Constants
import com.google.android.material.tabs.TabLayout

class OnBoardingActivity : AppCompatActivity() {
    // late init view binding object
    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var sharedPreference: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //  initializing shared preference and its editor
        sharedPreference= this.getSharedPreferences("GPS", Context.MODE_PRIVATE)
        editor=sharedPreference.edit()
        // showAd reads binding views, so it has to run after the binding is inflated and set as
        // content.
        showAd()

        var adapter=OnBoardingAdapter(this)
        binding.viewPager.adapter=adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.btnNext.setOnClickListener{
            // moving to Dashboard i.e MainActivity.kt
            moveToDashboard()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 2 is the third page. The button shows only there, and INVISIBLE keeps
                // its layout space on the other pages.
                if(tab.position==2){
                    binding.btnNext.visibility=View.VISIBLE
                }else{
                    binding.btnNext.visibility=View.INVISIBLE
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showAd() {
        val isSubscribed = Constants.isSubscribed()

        if (!isSubscribed) {
            AdsManagerAdmob.showNativeAdForOnBoarding(
                this,
                binding.adNative,
                binding.tvAds
            ) { adLoaded ->
                if (!adLoaded) {
                    // Ad failed to show, retry showing the ad after a delay(2 seconds)
                    // Each failed load schedules another showAd call. Retries repeat every 2000 ms
                    // until an ad loads, Constants.isSubscribed() returns true or onDestroy
                    // removes them.
                    handler.postDelayed({
                        showAd()
                    }, 2000)
                }
            }
        } else {
            // User is subscribed, hide the ad frame
            binding.nativeCard.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun moveToDashboard() {
        // putting boolean value in shared preference for knowing whether the user has already visited the onboarding screen or not
        editor.putBoolean("isOnboardingDone", true);
        // apply writes in the background. The flag is queued before MainActivity starts, so a
        // later launch can skip onboarding.
        editor.apply()

        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes onboarding from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
