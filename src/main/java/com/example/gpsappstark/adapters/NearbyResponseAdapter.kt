/*
 * Lists Features results by their placeName, giving every row the same icon and background
 * resource passed to the constructor, and reports row taps to the listener by adapter position.
 * Rows follow an inflate, bind and listen path, and the holder does the view updates.
 */
package com.example.gpsappstark.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.gpsappstark.api.models.Features
import com.example.gpsappstark.databinding.ItemviewNearbyResponseBinding
import com.example.gpsappstark.interfaces.RvItemClickListener

import java.util.ArrayList

class NearbyResponseAdapter(
    val context: Context,
    private val mArrayList: ArrayList<Features>,
    private val icon: Int,
    private val bg: Int,
    private val mItemClickInterface: RvItemClickListener
) : RecyclerView.Adapter<NearbyResponseAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemviewNearbyResponseBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mArrayList[position], mItemClickInterface)
    }

    override fun getItemCount(): Int {
        return mArrayList.size;
    }

    /**
     * ViewHolder is an inner class so that bindItem can read the adapter's icon and bg fields.
     */
    inner class ViewHolder(private val binding: ItemviewNearbyResponseBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bindItem(model: Features, mItemClickInterface: RvItemClickListener) {
            val name = model.placeName
            binding.tvName.text = name
            binding.iv.setImageResource(icon)
            binding.iv.setBackgroundResource(bg)

            binding.root.setOnClickListener {
                // Only the position is passed on, so the listener has to index the same list it
                // gave this adapter to reach the tapped Features.
                mItemClickInterface.onClick(absoluteAdapterPosition)
            }

        }
    }
}
