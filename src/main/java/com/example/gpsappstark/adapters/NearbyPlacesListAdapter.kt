/*
 * Shows NearbyModel entries as rows, each with its name and an icon drawn over a background
 * resource, and reports row taps to the listener by adapter position. onCreateViewHolder inflates
 * one binding per row. onBindViewHolder hands the item at the position and the listener to the
 * holder, which fills the views and sets the click handler. The list is kept by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.example.gpsappstark.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.example.gpsappstark.R
import com.example.gpsappstark.databinding.ItemviewNearbyPlacesListBinding
import com.example.gpsappstark.interfaces.RvItemClickListener
import com.example.gpsappstark.models.NearbyModel

import java.util.ArrayList

class NearbyPlacesListAdapter(
    val context: Context,
    private val mArrayList: ArrayList<NearbyModel>,
    private val mItemClickInterface: RvItemClickListener
) : RecyclerView.Adapter<NearbyPlacesListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemviewNearbyPlacesListBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mArrayList[position],mItemClickInterface)
    }

    override fun getItemCount(): Int {
        return mArrayList.size;
    }

    inner class ViewHolder(private val binding: ItemviewNearbyPlacesListBinding):RecyclerView.ViewHolder(binding.root) {

         val imageView: ImageView = itemView.findViewById(R.id.iv)




        fun bindItem(model: NearbyModel,mItemClickInterface: RvItemClickListener) {
            val name=model.name
            binding.tvName.text=name
            // model.icon and model.bg are drawable resource ids, and the icon is drawn on top of
            // the background.
            binding.iv.setImageResource(model.icon)
            binding.iv.setBackgroundResource(model.bg)



            binding.root.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays correct after other rows move; it is RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                mItemClickInterface.onClick(absoluteAdapterPosition)
            }

        }
    }
}
