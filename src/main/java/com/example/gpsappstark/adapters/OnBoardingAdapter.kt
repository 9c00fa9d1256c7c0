/*
 * Supplies the onboarding pages to a ViewPager, building each page from one layout with the image,
 * heading and text found at the same index of three parallel resource-id arrays. instantiateItem
 * inflates the page, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key with the view, and destroyItem removes it from the container.
 * The page count comes from the heading array, so the other two arrays must be at least as long.
 */
package com.example.gpsappstark.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.example.gpsappstark.R

class OnBoardingAdapter(var context: Context) : PagerAdapter() {
    var layoutInflater: LayoutInflater? = null

    var images = intArrayOf(R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3)
    private var headingText =
        intArrayOf(R.string.onboarding_heading_1, R.string.onboarding_heading_2, R.string.onboarding_heading_3)
    private var subHeadingText = intArrayOf(R.string.onboarding_txt_1, R.string.onboarding_txt_2, R.string.onboarding_txt_3)

    override fun getCount(): Int {
        return headingText.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key from instantiateItem is the inflated root view, which this cast requires to be a
        // ConstraintLayout.
        return view == `object` as ConstraintLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater!!.inflate(R.layout.itemview_onboarding, container, false)

        val image: ImageView = view.findViewById(R.id.helpingImage)
        val topText: TextView = view.findViewById(R.id.topText)
        val bottomText: TextView = view.findViewById(R.id.botttomText)

        try {
            // An OutOfMemoryError thrown while starting the image load is logged, and the page
            // still gets its two texts.
            Glide.with(context).load(images[position]).into(image);
        } catch (e: OutOfMemoryError) {
            Log.e("TAG", "instantiateItem: $e")
        }

        topText.setText(headingText[position])
        bottomText.setText(subHeadingText[position])

        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach the view itself.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ConstraintLayout)
    }

}
