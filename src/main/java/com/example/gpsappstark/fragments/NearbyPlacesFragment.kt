/*
 * Shows a fixed list of place categories in a RecyclerView and, when one is tapped, searches for
 * places of that category around the position stored in Constants, then opens a results screen.
 * onCreateView fills the list, computes a bounding box around Constants.currentLatitude and
 * Constants.currentLongitude, and wires the adapter, whose click callback checks permissions
 * before calling searchPlaces. searchPlaces either sends the category name, the bounding box, "10"
 * and an access token through the Retrofit client, or shows a no-network dialog whose button
 * retries the same position. A non-empty successful response starts an interstitial ad load, waits
 * four seconds, then hands the category's data, origin coordinates and the returned features to
 * NearbyResponseActivity. CustomDialog is shown before the request, and the callback branches
 * dismiss it, the success branch only after the delay.
 */
package com.example.gpsappstark.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.gpsappstark.R
import com.example.gpsappstark.activities.NearbyResponseActivity
import com.example.gpsappstark.adapters.NearbyPlacesListAdapter
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.api.RetrofitClient
import com.example.gpsappstark.api.models.NearbyPlacesResponse
import com.example.gpsappstark.databinding.FragmentNearbyPlacesBinding
import com.example.gpsappstark.interfaces.RvItemClickListener
import com.example.gpsappstark.models.NearbyModel
import com.example.gpsappstark.utils.AppPermissions
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.CustomDialog
import java.io.Serializable
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NearbyPlacesFragment : Fragment() {

    /**
     * Assigned in onCreateView before initRV reads binding.rv, so initRV must not run earlier.
     */
    private lateinit var binding: FragmentNearbyPlacesBinding
    /**
     * Class simple name used as the log tag in the network callbacks.
     */
    private val TAG = javaClass.simpleName
    /**
     * Category list backing the adapter; click positions index directly into it, so its order must
     * match what the adapter displays.
     */
    private var mArrayList = ArrayList<NearbyModel>()
    private lateinit var adapter: NearbyPlacesListAdapter
    /**
     * Empty until getBoundingBox runs; holds "minLon,minLat,maxLon,maxLat" as a comma-joined
     * string used by every search.
     */
    private var boundingBox = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentNearbyPlacesBinding.inflate(layoutInflater, container, false)
        // The list is a fragment field, not part of the view, so it keeps its items when the view
        // is recreated; this check stops the categories from being appended a second time.
        if (mArrayList.isEmpty()) {
            mArrayList.addAll(getData())
        }
        // The box is rebuilt from Constants on each view creation, so a search uses the position
        // read here, not the position at tap time.
        getBoundingBox()
        initRV()
        return binding.root
    }

    /**
     * The adapter receives the same mArrayList reference, so the positions it reports match
     * indexes in that list.
     */
    private fun initRV() {
        adapter = NearbyPlacesListAdapter(requireContext(), mArrayList,
            object : RvItemClickListener {
                override fun onClick(position: Int) {
                    // When checkAndRequestPermissions returns false the tap stops here and no
                    // search runs; the user has to tap the item again.
                    if (AppPermissions.checkAndRequestPermissions(requireActivity())) {
                        searchPlaces(position)
                    }
                }
            })
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
    }

    /**
     * Builds a fresh list in display order; each name becomes the search term and the title sent
     * on, while the two drawable ids go to the adapter and later to the results screen as icon and
     * background.
     */
    private fun getData(): ArrayList<NearbyModel> {
        val arr: ArrayList<NearbyModel> = ArrayList()
        arr.add(NearbyModel("Airports", R.drawable.ic_plane, R.drawable.gradient_red))
        arr.add(NearbyModel("Aquarium", R.drawable.aquarium, R.drawable.gradient_linear))
        arr.add(NearbyModel("Art Gallery", R.drawable.art_gallery, R.drawable.gradient_green))
        arr.add(NearbyModel("Automotive", R.drawable.automotive_1, R.drawable.gradient_orange))
        arr.add(NearbyModel("ATM", R.drawable.atm_icon, R.drawable.gradient_green))
        arr.add(NearbyModel("Bakery", R.drawable.bakery_icon, R.drawable.gradient_purple))
        arr.add(NearbyModel("Bank", R.drawable.bank_icon, R.drawable.gradient_blue))
        arr.add(NearbyModel("Bar", R.drawable.bar, R.drawable.gradient_orange))
        arr.add(NearbyModel("Beauty Salon", R.drawable.beauty_salon, R.drawable.gradient_red))
        arr.add(NearbyModel("Bicycle Store", R.drawable.bicycle, R.drawable.gradient_purple))
        arr.add(NearbyModel("Bookstore", R.drawable.book_store, R.drawable.gradient_green))
        arr.add(NearbyModel("Bowling Alley", R.drawable.bowling, R.drawable.gradient_blue))
        arr.add(NearbyModel("Bus Station", R.drawable.bus_station, R.drawable.gradient_orange))
        arr.add(NearbyModel("Cafeteria", R.drawable.cafeteria, R.drawable.gradient_green))
        arr.add(NearbyModel("Car Wash", R.drawable.carwash, R.drawable.gradient_blue))
        arr.add(NearbyModel("Cemetery", R.drawable.cemetery, R.drawable.gradient_red))
        arr.add(NearbyModel("Church", R.drawable.church, R.drawable.gradient_purple))
        arr.add(NearbyModel("Cinema", R.drawable.cinema, R.drawable.gradient_green))
        arr.add(NearbyModel("City Hall", R.drawable.city_hall, R.drawable.gradient_blue))
        arr.add(NearbyModel("Clothing Store", R.drawable.clothing_store, R.drawable.gradient_orange))
        arr.add(NearbyModel("Courthouse", R.drawable.court_house, R.drawable.gradient_green))
        arr.add(NearbyModel("College & University", R.drawable.collage, R.drawable.gradient_blue))
        arr.add(NearbyModel("Dentist", R.drawable.dentist, R.drawable.gradient_blue))
        arr.add(NearbyModel("Departmental", R.drawable.departmental, R.drawable.gradient_orange))
        arr.add(NearbyModel("Doctor", R.drawable.doctor, R.drawable.gradient_red))
        arr.add(NearbyModel("Electrician", R.drawable.electrician, R.drawable.gradient_purple))
        arr.add(
            NearbyModel(
                "Electronics Store",
                R.drawable.electronic_store,
                R.drawable.gradient_green
            )
        )
        arr.add(NearbyModel("Embassy", R.drawable.embassy, R.drawable.gradient_blue))
        arr.add(NearbyModel("Fire Station", R.drawable.fire_station, R.drawable.gradient_orange))
        arr.add(NearbyModel("Funeral Home", R.drawable.funeral_home, R.drawable.gradient_green))
        arr.add(NearbyModel("Furniture Store", R.drawable.furniture_store, R.drawable.gradient_blue))
        arr.add(NearbyModel("Gas Station", R.drawable.gas_station, R.drawable.gradient_orange))
        arr.add(NearbyModel("Government Building", R.drawable.goverment, R.drawable.gradient_red))
        arr.add(NearbyModel("Gym", R.drawable.gym, R.drawable.gradient_purple))
        arr.add(NearbyModel("Hair Care", R.drawable.hair_cut, R.drawable.gradient_green))
        arr.add(NearbyModel("Hardware Store", R.drawable.hardware_store, R.drawable.gradient_blue))
        arr.add(NearbyModel("Hindu Temple", R.drawable.hindu, R.drawable.gradient_orange))
        arr.add(NearbyModel("Hospital", R.drawable.hospital, R.drawable.gradient_green))
        arr.add(NearbyModel("Hotel", R.drawable.hotel, R.drawable.gradient_blue))
        arr.add(NearbyModel("Jewelry Store", R.drawable.jewelry_store, R.drawable.gradient_orange))
        arr.add(NearbyModel("Laundry", R.drawable.laundry, R.drawable.gradient_red))
        arr.add(NearbyModel("Lawyer", R.drawable.lawyer, R.drawable.gradient_purple))
        arr.add(NearbyModel("Library", R.drawable.library, R.drawable.gradient_orange))
        arr.add(NearbyModel("Meal Delivery", R.drawable.meal_delivery, R.drawable.gradient_green))
        arr.add(NearbyModel("Mosque", R.drawable.mosque, R.drawable.gradient_blue))
        arr.add(NearbyModel("Movie Theater", R.drawable.movie_theater, R.drawable.gradient_orange))
        arr.add(NearbyModel("Museum", R.drawable.museum, R.drawable.gradient_red))
        arr.add(NearbyModel("Nightclub", R.drawable.night_club, R.drawable.gradient_purple))
        arr.add(NearbyModel("Painter", R.drawable.painter, R.drawable.gradient_green))
        arr.add(NearbyModel("Park", R.drawable.park, R.drawable.gradient_blue))
        arr.add(NearbyModel("Parking", R.drawable.parking, R.drawable.gradient_orange))
        arr.add(NearbyModel("Pet Store", R.drawable.pet_store, R.drawable.gradient_red))
        arr.add(NearbyModel("Pharmacy", R.drawable.pharmacy, R.drawable.gradient_purple))
        arr.add(
            NearbyModel(
                "Physiotherapist",
                R.drawable.physiothropist,
                R.drawable.gradient_green
            )
        )
        arr.add(NearbyModel("Plumber", R.drawable.plumber, R.drawable.gradient_blue))
        arr.add(NearbyModel("Police Station", R.drawable.police_office, R.drawable.gradient_green))
        arr.add(NearbyModel("Post Office", R.drawable.post_office, R.drawable.gradient_blue))
        arr.add(
            NearbyModel(
                "Real Estate Office",
                R.drawable.realstate_office,
                R.drawable.gradient_orange
            )
        )
        arr.add(NearbyModel("Restaurant", R.drawable.restaurant, R.drawable.gradient_red))
        arr.add(NearbyModel("School", R.drawable.school, R.drawable.gradient_orange))
        arr.add(NearbyModel("Shopping Malls", R.drawable.shopping_mall, R.drawable.gradient_green))
        arr.add(NearbyModel("Spa", R.drawable.spa, R.drawable.gradient_blue))
        arr.add(NearbyModel("Stadium", R.drawable.stadium, R.drawable.gradient_orange))
        arr.add(NearbyModel("Storage Facility", R.drawable.storage, R.drawable.gradient_red))
        arr.add(NearbyModel("Store", R.drawable.store, R.drawable.gradient_purple))
        arr.add(NearbyModel("Subway Station", R.drawable.subway_station, R.drawable.gradient_green))
        arr.add(NearbyModel("Taxi Stand", R.drawable.taxi, R.drawable.gradient_orange))
        arr.add(NearbyModel("Train Station", R.drawable.train_station, R.drawable.gradient_blue))
        arr.add(NearbyModel("Travel Agency", R.drawable.travel_agency, R.drawable.gradient_green))
        arr.add(NearbyModel("Zoo", R.drawable.zoo, R.drawable.gradient_orange))
        return arr
    }

    /**
     * Spreads 0.45 degrees each way, giving a box 0.9 degrees wide and tall; for lat 10.0 and lon
     * 20.0 the result is about "19.55,9.55,20.45,10.45". No clamping is done, so near the poles or
     * the antimeridian the values pass beyond ±90 or ±180 unchanged.
     */
    private fun getBoundingBox() {

        val left = Constants.currentLongitude - 0.45
        val right = Constants.currentLongitude + 0.45
        val top = Constants.currentLatitude + 0.45
        val bottom = Constants.currentLatitude - 0.45

        // Logs the four edges at error level under the literal tag "TAG".
        Log.e("TAG", "bbox: $left\n$right\n$top\n$bottom")
        // minLon,minLat,maxLon,maxLat
        boundingBox = "$left,$bottom,$right,$top"

    }

    /**
     * The brace-less if below governs the whole network check, so a null or empty name does
     * nothing at all, not even the no-network dialog.
     */
    private fun searchPlaces(position: Int) {
        if (!mArrayList[position].name.isNullOrEmpty())

            if (AppUtils.isNetworkAvailable(requireContext())) {
                // The loading dialog must be dismissed on each callback branch, since nothing else
                // closes it.
                CustomDialog.showDialog(requireContext())

                // For example, "Gas Station" becomes "Gas Station.json", sent as the first
                // argument of getNearbyPlaces.
                val query = mArrayList[position].name + ".json"
                // enqueue is asynchronous and the callbacks can run after the fragment has
                // detached; requireContext would then throw, hence the context null checks before
                // each call to it.
                RetrofitClient
                    .getInstance()
                    .client!!
                    .create(RetrofitClient.APIInterface::class.java)
                    .getNearbyPlaces(
                        query,
                        boundingBox,
                        "10",
                        getString(R.string.mapbox_access_token)
                    )
                    .enqueue(object : Callback<NearbyPlacesResponse> {
                        override fun onResponse(
                            call: Call<NearbyPlacesResponse>,
                            response: Response<NearbyPlacesResponse>
                        ) {
                            // Non-2xx responses go to the else branch and show the same toast as
                            // an empty result.
                            if (response.isSuccessful) {
                                Log.e(TAG, "onResponse: ${response.body()!!.features}")
                                // An empty features list falls to the else branch: the dialog is
                                // dismissed and a toast is shown instead of navigating.
                                if (response.body()!!.features.size > 0) {
                                    if (context != null) {
                                        // The ad load is only started here; the four-second delay
                                        // below runs whether or not it finishes.
                                        AdsManagerAdmob.loadAdMobInterstitialAds(requireContext())
                                        // The posted runnable captures response and position;
                                        // context is checked again inside it because the fragment
                                        // may detach during the 4000 ms wait, and the dialog is
                                        // dismissed first so it closes either way.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            CustomDialog.dismissDialog()
                                            if (context != null) {
                                                val intent =
                                                    Intent(
                                                        context,
                                                        NearbyResponseActivity::class.java
                                                    )
                                                // The extra keys "drawable", "background",
                                                // "itemName", "originLatitude", "originLongitude"
                                                // and "response" must match what
                                                // NearbyResponseActivity reads.
                                                intent.putExtra(
                                                    "drawable",
                                                    mArrayList[position].icon
                                                )
                                                intent.putExtra("background", mArrayList[position].bg)
                                                intent.putExtra("itemName", mArrayList[position].name)
                                                intent.putExtra(
                                                    "originLatitude",
                                                    Constants.currentLatitude
                                                )
                                                intent.putExtra(
                                                    "originLongitude",
                                                    Constants.currentLongitude
                                                )
                                                // The cast throws ClassCastException if the features
                                                // list's runtime type does not implement
                                                // Serializable.
                                                intent.putExtra(
                                                    "response",
                                                    response.body()!!.features as Serializable
                                                )
                                                startActivity(intent)
                                            }
                                        }, 4000)
                                    } else CustomDialog.dismissDialog()
                                } else {
                                    // Reached when the body has no features; the dialog closes
                                    // before the toast.
                                    CustomDialog.dismissDialog()
                                    if (context != null)
                                        AppUtils.showToast(
                                            requireContext(),
                                            "No places found near you"
                                        )
                                }

                            } else {
                                // HTTP error responses take this path with the same message as an
                                // empty result.
                                CustomDialog.dismissDialog()
                                if (context != null)
                                    AppUtils.showToast(requireContext(), "No places found near you")
                            }
                        }

                        // Called for transport or conversion errors; the user sees the same "No
                        // places found near you" text, and only the log keeps t.message.
                        override fun onFailure(call: Call<NearbyPlacesResponse>, t: Throwable) {
                            if (context != null)
                                AppUtils.showToast(requireContext(), "No places found near you")
                            CustomDialog.dismissDialog()
                            Log.e(TAG, "onFailure: ${t.message}")
                        }
                    })
            } else {
                // Offline taps show a dialog instead of the loading indicator, so no CustomDialog
                // is open here.
                showNetworkDialog(position)
            }
    }

    /**
     * Retrying calls searchPlaces with the same position, which checks the network again; if still
     * offline, a new dialog is built and shown.
     */
    private fun showNetworkDialog(position: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_internet_splash_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only outside touches are blocked; the back key can still close the dialog unless
        // cancelability is changed elsewhere.
        dialog.setCanceledOnTouchOutside(false)
        // Layout params are copied from the window before show and written back after it, making
        // the dialog span the full width with height fitting its content.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val imageView: ImageView = dialog.findViewById(R.id.noInternetAnimation)
        // Glide is tied to this fragment, so the load stops when the fragment's lifecycle ends.
        Glide.with(this).load(R.drawable.no_internet_animation).into(imageView)

        val settings = dialog.findViewById<View>(R.id.settings)
        // The dialog is dismissed before searching so that a still-offline retry does not stack a
        // second dialog on the first.
        settings.setOnClickListener {
            dialog.dismiss()
            searchPlaces(position)
        }

        dialog.show()
        // Applied after show so the full-width size takes effect on the shown window.
        dialog.window!!.attributes = lp
    }

}
