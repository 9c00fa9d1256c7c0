/*
 * Shows one category of saved places, chosen by the "placetype" extra, in a RecyclerView backed by
 * rows from DatabaseOperations. onCreate reads the extra and fills mArrayList through fetchData.
 * It then has initRV hand that same list to SavedPlacesAdapter and shows the empty-state label if
 * the list is empty. Tapping an item starts CompleteNavigationActivity, with the position stored
 * in Constants as origin and the tapped place as destination. The add button opens
 * AddYourLocationActivity and closes this screen; both back press and a RESULT_OK reply to request
 * code 100 finish this screen with RESULT_OK.
 */
package com.example.gpsappstark.activities

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.gpsappstark.R
import com.example.gpsappstark.adapters.SavedPlacesAdapter
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.ActivitySavedPlacesBinding
import com.example.gpsappstark.interfaces.RvItemClickListenerSavedPlaces
import com.example.gpsappstark.models.SavedPlacesModel
import com.example.gpsappstark.utils.Constants

class SavedPlacesActivity : AppCompatActivity() {
    // view binding object
    private lateinit var binding: ActivitySavedPlacesBinding

    // arraylist for storing home address, favourite,office addr
    private var mArrayList = ArrayList<SavedPlacesModel>()

    // late init places type variable
    private lateinit var placeType: String
    private var dateTime: String? = null

    // late init adapter variable
    private lateinit var adapter: SavedPlacesAdapter
    private lateinit var databaseOperations: DatabaseOperations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySavedPlacesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdsManagerAdmob.showAdMobBannerAd(this,binding.bannerLayout,"ca-app-pub-0000000000000000/0000000000")

        // initialize here
        databaseOperations = DatabaseOperations(this)

        if (intent.hasExtra("placetype")) {
            placeType = intent.getStringExtra("placetype")!!
        }

        binding.tvType.text = placeType

        // Only "Home", "Office" and "Favourite" match a branch in fetchData, and the match is
        // case-sensitive, so any other non-empty value leaves the list empty and the empty-state
        // label shows.
        if(placeType.isNotEmpty()){
            fetchData(placeType)
        }
        // Runs after fetchData because the adapter receives mArrayList itself, so the rows must
        // already be in it when the RecyclerView first binds.
        initRV()

        binding.add.setOnClickListener(View.OnClickListener {
            val intent: Intent = Intent(this, AddYourLocationActivity::class.java)
            intent.putExtra("placetype",placeType)
            startActivityForResult(intent, 100)
            finish()
        })

        // Checked once here after loading, for example a Favourite query that returns zero rows
        // leaves mArrayList empty and makes noitemTv visible.
        if (mArrayList.isEmpty()){
            binding.noitemTv.visibility= View.VISIBLE
        }else{
            binding.noitemTv.visibility= View.GONE
        }

        binding.ivBack.setOnClickListener{
            onBackPressed()
        }
    }

    private fun initRV(){
        adapter =
            SavedPlacesAdapter(this, mArrayList, object : RvItemClickListenerSavedPlaces {
                override fun onClick(position: Int) {
                    // The position is used as an index into mArrayList, so the adapter's positions
                    // must line up with this list's order.
                    val intent = Intent(this@SavedPlacesActivity, CompleteNavigationActivity::class.java)
                    intent.putExtra("originLatitude", Constants.currentLatitude)
                    intent.putExtra("originLongitude", Constants.currentLongitude)
                    intent.putExtra("destinationLatitude", mArrayList[position].lat)
                    intent.putExtra("destinationLongitude",mArrayList[position].lon)
                    intent.putExtra(("itemName"),mArrayList[position].placeType)
                    intent.putExtra("placeName",mArrayList[position].name)
                    startActivity(intent)
                }

                // Makes the empty-state label visible without checking how many items remain in
                // mArrayList.
                override fun onDelete() {
                    binding.noitemTv.visibility = View.VISIBLE
                }
            })

        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter =adapter
    }

    /**
     * Clears the list first, so calling this again replaces the rows rather than appending them.
     * Each branch reads the cursor columns as 0 name, 1 latitude, 2 longitude, 3 address; the
     * branches differ only in the query used, the two drawables and the type label. Favourite
     * reuses ic_office with rec_orange.
     */
    private fun fetchData(place: String){
        mArrayList.clear()
        if (place.equals("Home")) {
            val cursor: Cursor = databaseOperations.getHomes(databaseOperations)
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val address = cursor.getString(3)
                val lat = cursor.getDouble(1)
                val lon = cursor.getDouble(2)
                mArrayList.add(
                    SavedPlacesModel(
                        name,
                        address,
                        lat,
                        lon,
                        R.drawable.ic_home,
                        R.drawable.rec_green,
                        "Home"
                    )
                )
            }
            // Each branch closes its own cursor once every row has been copied into a model, so no
            // model holds the cursor.
            cursor.close()
        }else if (place.equals("Office")) {
            val cursor: Cursor = databaseOperations.getOffices(databaseOperations)
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val address = cursor.getString(3)
                val lat = cursor.getDouble(1)
                val lon = cursor.getDouble(2)
                mArrayList.add(
                    SavedPlacesModel(
                        name,
                        address,
                        lat,
                        lon,
                        R.drawable.ic_office,
                        R.drawable.rec_blue,
                        "Office"
                    )
                )
            }
            cursor.close()
        }else if (place.equals("Favourite")) {
            val cursor: Cursor = databaseOperations.getFavorites(databaseOperations)
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val address = cursor.getString(3)
                val lat = cursor.getDouble(1)
                val lon = cursor.getDouble(2)
                mArrayList.add(
                    SavedPlacesModel(
                        name,
                        address,
                        lat,
                        lon,
                        R.drawable.ic_office,
                        R.drawable.rec_orange,
                        "Favourite"
                    )
                )
            }
            cursor.close()
        }
    }

    /**
     * Always reports RESULT_OK with an empty Intent, so the caller cannot tell a back press from a
     * completed action.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        finish()
    }
    /**
     * Passes a RESULT_OK from request code 100 on to this activity's own caller and then closes
     * this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }
}
