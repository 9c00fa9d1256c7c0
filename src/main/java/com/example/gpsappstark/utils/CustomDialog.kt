/*
 * Keeps a single progress dialog in a static field, so any screen can show it and any later caller
 * can dismiss it.
 */
package com.example.gpsappstark.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.example.gpsappstark.R

/**
 * One progress dialog at a time, on layout custom_progress. The back key can cancel it, but an
 * outside touch cannot.
 */
object CustomDialog {
    private var dialog: Dialog? = null

    fun showDialog(context: Context) {
        // Any dialog still up is dismissed first, so a second call replaces it rather than
        // stacking a new one over an unreachable old one.
        dialog?.dismiss()
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.custom_progress)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Does nothing when no dialog is up; clearing the field drops the dialog and the Context it
     * holds.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
