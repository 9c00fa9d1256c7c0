/*
 * Shows the saved routes read from the local database and lets the user delete them. onCreate
 * fills mArrayList from the cursor in addInRoutes before initRV hands that list to the adapter, so
 * the list is loaded when the adapter first sees it. A delete confirmed in the dialog removes the
 * database row keyed by the item's formattedDate. It then drops the same index from the list,
 * notifies the adapter and updates the empty-list message.
 */
package com.example.gpsappstark.activities

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.gpsappstark.adapters.SaveRoutesAdapter
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.ActivitySavedRoutesBinding
import com.example.gpsappstark.interfaces.RvItemClickListener
import com.example.gpsappstark.models.SaveRoutesModel
import java.util.ArrayList

class SavedRoutesActivity : AppCompatActivity() {


    private val TAG = javaClass.simpleName
    private lateinit var binding: ActivitySavedRoutesBinding
    private lateinit var adapter: SaveRoutesAdapter
    private lateinit var databaseOperations: DatabaseOperations
    /**
     * List shared with the adapter. It is filled once in onCreate and afterwards changed only in
     * place by deletes.
     */
    private val mArrayList: ArrayList<SaveRoutesModel> = arrayListOf()
    /**
     * Key for deleteRouteItem. Each cursor row in addInRoutes sets it, and the tapped item sets it
     * again before a delete.
     */
    private lateinit var formattedDate: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedRoutesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        databaseOperations = DatabaseOperations(this)
        addInRoutes()
        initRV()

        // Runs after loading, so the message shows only when the database returned no rows.
        if (mArrayList.isEmpty()){
            binding.noitemTv.visibility = View.VISIBLE
        }
        else{
            binding.noitemTv.visibility = View.GONE
        }



        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initRV() {

        adapter = SaveRoutesAdapter(this,mArrayList, object : RvItemClickListener {
            override fun onClick(position: Int) {
                val builder = AlertDialog.Builder(this@SavedRoutesActivity)
                builder.setMessage("Are you sure you want to Delete this item")
                builder.setPositiveButton("Yes") { dialog, _ ->
                    dialog.cancel()

                    if (position < mArrayList.size) {
                        formattedDate = mArrayList[position].formattedDate
                    }
                    // The row is deleted by the formattedDate that addInRoutes read from column 2,
                    // before the in-memory list changes.
                    databaseOperations.deleteRouteItem(databaseOperations, formattedDate)

                    if (position < mArrayList.size) {
                        mArrayList.removeAt(position)
                    }
                    adapter.notifyItemRemoved(position)

                    if (mArrayList.isEmpty()){
                        binding.noitemTv.visibility = View.VISIBLE
                    }
                    else{
                        binding.noitemTv.visibility = View.GONE
                    }
                }

                builder.setNegativeButton("No") { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            }
        });
        binding.rvView.layoutManager = LinearLayoutManager(this)
        binding.rvView.adapter = adapter
    }



    private fun addInRoutes() {
        val mCursor: Cursor =  databaseOperations.getAllRouts(databaseOperations)
        Log.e(TAG, "cursor size: ${mCursor.count}")
        // Columns are read by position in the cursor that getAllRouts returns.
        while (mCursor.moveToNext()) {
            val distance = mCursor.getString(11)
            val time = mCursor.getInt(0)
            val date = mCursor.getInt(1)
            val rideName = mCursor.getString(6)
            // Joins columns 3, 4 and 5 with colons and no padding, so 7, 5 and 9 give "7:5:9".
            val hour = mCursor.getInt(3).toString()+":"+mCursor.getInt(4)+":"+mCursor.getInt(5)
            formattedDate = mCursor.getString(2)

            mArrayList.add(SaveRoutesModel(distance, rideName, date,  time, hour, formattedDate))
        }
        // Closed only after every row has been copied into the list.
        mCursor.close()
    }

}
