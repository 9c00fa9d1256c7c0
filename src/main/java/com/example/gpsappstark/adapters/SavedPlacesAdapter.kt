/*
 * Lists saved places by name and icon, and lets each one be deleted after a Yes/No dialog. On Yes,
 * the row's placeType selects which DatabaseOperations update runs with the row's datetime and 0.
 * The entry is then removed from the list and the whole list is redrawn, and once the list is
 * empty the listener's onDelete is called. Taps elsewhere on the row go to onClick with the
 * current adapter position.
 */
package com.example.gpsappstark.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.gpsappstark.R
import com.example.gpsappstark.database.DatabaseOperations
import com.example.gpsappstark.databinding.ItemviewSavedPlacesBinding
import com.example.gpsappstark.interfaces.RvItemClickListenerSavedPlaces
import com.example.gpsappstark.models.SavedPlacesModel

import java.util.ArrayList

class SavedPlacesAdapter(
    val context: Context,
    private val mArrayList: ArrayList<SavedPlacesModel>,
    private val mItemClickInterface: RvItemClickListenerSavedPlaces
) : RecyclerView.Adapter<SavedPlacesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemviewSavedPlacesBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mArrayList[position], mItemClickInterface)

        // A new DatabaseOperations is created on every bind and captured by that row's dialog
        // handler.
        val operations = DatabaseOperations(context)

        holder.delete.setOnClickListener {
            val builder = AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to Delete this item")
            builder.setPositiveButton("Yes") { dialog, _ ->

                dialog.cancel()


                // These lookups use the position passed to this bind, captured by the click
                // handler.
                val datetime = mArrayList[position].datetime
                val placeType = mArrayList[position].placeType

                // Clear the saved flag matching the place's type
                if (placeType.equals("Home")) {
                    operations.updateHome(operations, datetime, 0)
                } else if (placeType.equals("Office")) {
                    operations.updateOffice(operations, datetime, 0)
                } else if (placeType.equals("Favourite")) {
                    operations.updateFavorite(operations, datetime, 0)
                }

                // A placeType other than Home, Office or Favourite clears no database flag, yet
                // the row is still removed. notifyDataSetChanged rebinds every row, so each delete
                // handler then captures its new position.
                mArrayList.removeAt(position)
                notifyDataSetChanged()

                // onDelete runs only when this delete empties the list, for example when removing
                // the one remaining place.
                if (mArrayList.isEmpty()) {
                    mItemClickInterface.onDelete()
                }
            }

            builder.setNegativeButton("No") { dialog, _ ->
                dialog.cancel()
            }
            builder.show()

        }
    }

    override fun getItemCount(): Int {
        return mArrayList.size;
    }

    inner class ViewHolder(private val binding: ItemviewSavedPlacesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val delete: ImageView = itemView.findViewById(R.id.delete);

        fun bindItem(
            model: SavedPlacesModel,
            mItemClickInterface: RvItemClickListenerSavedPlaces
        ) {
            val name = model.name
            binding.tvName.text = name
            binding.iv.setImageResource(model.icon)
            binding.iv.setBackgroundResource(model.bg)

            // The whole row reports taps, while the delete icon has its own handler set in
            // onBindViewHolder.
            itemView.setOnClickListener {
                mItemClickInterface.onClick(absoluteAdapterPosition)
            }

        }
    }
}
