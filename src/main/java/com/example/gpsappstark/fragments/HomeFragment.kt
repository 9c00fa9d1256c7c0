/*
 * Home screen that shows how many home, office and favourite places are saved, and routes taps to
 * text search, voice search, the saved-place list or the add-location screen. The counts are read
 * from the database on creation, on every resume, and when the saved-places screen returns
 * RESULT_OK. The three tile handlers use those counts to decide between listing existing entries
 * and adding a first one. Every tap first passes a permission check, and the tiles also go through
 * an interstitial ad callback before navigating.
 */
package com.example.gpsappstark.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.gpsappstark.activities.AddYourLocationActivity
import com.example.gpsappstark.activities.SavedPlacesActivity
import com.example.gpsappstark.activities.SearchActivity
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.FragmentHomeBinding
import com.example.gpsappstark.utils.AppPermissions
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants

class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var databaseOperations: DatabaseOperations
    /**
     * Matched in onActivityResult to pick out speech-recognizer results. It must stay distinct
     * from 100, which is used for the saved-places screen.
     */
    private val REQUEST_CODE_MICROPHONE = 123

    /**
     * These hold zero until getData runs. The tile handlers read them to choose between the list
     * screen and the add screen.
     */
    var homeCount:Int=0
    var officeCount:Int=0
    var favCount:Int=0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        databaseOperations = DatabaseOperations(requireContext())

        // This must follow the two lines above, because getData uses both binding and
        // databaseOperations.
        getData()


        binding.constraintLayout2.setOnClickListener {

            // If the permission check returns false, the tap does nothing. No code here resumes
            // the navigation after permissions are granted.
            if (AppPermissions.checkAndRequestPermissions(requireActivity())) {
                // Typed search passes an empty spokenText, whereas the voice path in
                // onActivityResult passes the recognized phrase.
                startActivity(
                    Intent(requireContext(), SearchActivity::class.java)
                        .putExtra("originLatitude", Constants.currentLatitude)
                        .putExtra("originLongitude", Constants.currentLongitude)
                        .putExtra("spokenText", "")
                )
            }

        }
        binding.microphone.setOnClickListener {

            if (AppPermissions.checkAndRequestPermissions(requireActivity())) {

                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                // Up to ten candidate phrases are requested, but onActivityResult uses only the
                // first.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10)

                try {
                    // This throws ActivityNotFoundException when no installed activity handles
                    // speech recognition, so a toast is shown instead.
                    startActivityForResult(intent, REQUEST_CODE_MICROPHONE)
                } catch (e: ActivityNotFoundException) {
                    context?.let { AppUtils.showToast(it, "Failed!") }
                }

                }



        }

        binding.clHome.setOnClickListener {

            if (AppPermissions.checkAndRequestPermissions(requireActivity())) {
                // Navigation happens only when the ad manager invokes this callback. For example,
                // with two saved homes the list opens; with zero, AddYourLocationActivity opens
                // with placetype Home.
                AdsManagerAdmob.showInterstitialAd(requireActivity()){
                    if (homeCount > 0) {

                        Constants.isInterstitialAdShowing=false

                        openSavedPlaces("Home")
                    } else {
                        startActivity(
                            Intent(requireContext(), AddYourLocationActivity::class.java)
                                .putExtra(
                                    "placetype",
                                    "Home"
                                )
                        )

                    }
                }

            }

        }
        binding.clOffice.setOnClickListener {

            if (AppPermissions.checkAndRequestPermissions(requireActivity())) {
                AdsManagerAdmob.showInterstitialAd(requireActivity()){
                    if (officeCount > 0) {

                        Constants.isInterstitialAdShowing=false
                        openSavedPlaces("Office")
                    } else {
                        startActivity(
                            Intent(requireContext(), AddYourLocationActivity::class.java)
                                .putExtra(
                                    "placetype", "Office"
                                )
                        )

                    }
                }
            }

        }
        binding.clFav.setOnClickListener {

            if (AppPermissions.checkAndRequestPermissions(requireActivity())) {
                AdsManagerAdmob.showInterstitialAd(requireActivity()){
                    if (favCount > 0) {

                        Constants.isInterstitialAdShowing=false
                        openSavedPlaces("Favourite")
                    } else {
                        val intent =Intent(requireContext(), AddYourLocationActivity::class.java)
                        intent.putExtra("placetype", "Favourite")
                        startActivity(intent)

                    }
                }
            }

        }

        return binding.root
    }

    /**
     * Request code 100 lets onActivityResult reload the counts when this screen finishes with
     * RESULT_OK.
     */
    internal fun openSavedPlaces(place: String) {
        startActivityForResult(
            Intent(requireContext(), SavedPlacesActivity::class.java).putExtra(
                "placetype", place
            ), 100
        )
    }


    /**
     * Each cursor is used only for its row count and is closed straight away. Because this runs on
     * every resume, an unclosed cursor would pile up. With three home rows, the label reads "3
     * items".
     */
    private fun getData() {

        Log.d("HomeFragment", "getData: ")
        val homes: Cursor = databaseOperations.getHomes(databaseOperations)
        val offices: Cursor = databaseOperations.getOffices(databaseOperations)
        val favorites: Cursor = databaseOperations.getFavorites(databaseOperations)

         homeCount = homes.count
         officeCount = offices.count
         favCount = favorites.count
        homes.close()
        offices.close()
        favorites.close()

        binding.tvHomeTotal.text = "$homeCount items"
        binding.tvOfficeTotal.text = "$officeCount items"
        binding.tvFavTotal.text = "$favCount items"
    }

    /**
     * AddYourLocationActivity is started without a request code, so this refresh is what updates
     * the counts after a place is added there.
     */
    override fun onResume() {
        super.onResume()

        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A cancelled or failed recognition matches no branch and is ignored.
            requestCode == REQUEST_CODE_MICROPHONE && resultCode == Activity.RESULT_OK -> {

                val spokenText =
                    data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // isNullOrEmpty covers both missing result data and an empty list, so reading
                // index 0 cannot fail.
                if (!spokenText.isNullOrEmpty()) {
                    val result = spokenText[0]
                    startActivity(
                        Intent(requireContext(), SearchActivity::class.java)
                            .putExtra("originLatitude", Constants.currentLatitude)
                            .putExtra("originLongitude", Constants.currentLongitude)
                            .putExtra("spokenText", result)
                    )
                }

            }

            // This reloads the counts when the saved-places screen reports RESULT_OK.
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                getData()

            }


        }
    }
}
