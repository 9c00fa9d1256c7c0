/*
 * Callback a list adapter uses to report which row position was tapped.
 */
package com.example.gpsappstark.interfaces

interface RvItemClickListener {
    fun onClick(position: Int)
}
