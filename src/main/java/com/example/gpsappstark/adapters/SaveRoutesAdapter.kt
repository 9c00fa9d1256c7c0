/*
 * Lists saved routes, showing each row's place name, distance, speed, time and date from a
 * SaveRoutesModel. Only the row's delete icon is clickable. It reports the row's adapter position
 * to the listener, and this adapter never removes the entry or refreshes the list itself.
 */
package com.example.gpsappstark.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.example.gpsappstark.R
import com.example.gpsappstark.databinding.ItemviewSavedRoutesBinding
import com.example.gpsappstark.interfaces.RvItemClickListener
import com.example.gpsappstark.models.SaveRoutesModel

import java.util.ArrayList

class SaveRoutesAdapter(
        val context: Context,
        private val mArrayList: ArrayList<SaveRoutesModel>,
    private val mItemClickInterface: RvItemClickListener
    ) : RecyclerView.Adapter<SaveRoutesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemviewSavedRoutesBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mArrayList[position],mItemClickInterface)
    }

    override fun getItemCount(): Int {
       return mArrayList.size
    }

    inner class ViewHolder(private val binding: ItemviewSavedRoutesBinding):RecyclerView.ViewHolder(binding.root) {

      /**
       * The view is looked up once when the holder is created, so bindItem only swaps its click
       * listener.
       */
      val delete: ImageView = itemView.findViewById(R.id.iv_delete)


        fun bindItem(model: SaveRoutesModel,mItemClickInterface: RvItemClickListener) {
            val placeName=model.placeName
            binding.tvName.text=placeName

            val distance=model.distance
            // Distance, speed and time are shown through toString() with no units or rounding, so
            // the text reads exactly as the model's values print.
            binding.distanceTv.text=distance.toString()

            val speed=model.speed
            binding.speedTv.text=speed.toString()

            val time=model.time
            binding.timeTv.text=time.toString()

            val date= model.date
            binding.dateTv.text=date

            delete.setOnClickListener {
                // The position is read when the icon is tapped, so the listener gets the row's
                // current index, or -1 if the row is mid-removal.
                mItemClickInterface.onClick(absoluteAdapterPosition)
            }
        }
    }
}
