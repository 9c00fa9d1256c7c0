// Stand-in for the speedometer view com.github.anastr.speedviewlib.SpeedView: shows the last speed
// it was given and its unit as text; no gauge, no needle animation.
package com.github.anastr.speedviewlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class SpeedView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, resources.displayMetrics)
    }

    var unit: String = "Km/h"
        set(value) {
            field = value
            invalidate()
        }

    var speed: Float = 0f
        private set

    /**
     * Here speed holds the target at once; the library's speed steps through animated values to
     * reach it.
     */
    fun speedTo(speed: Float) {
        this.speed = speed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = height / 2f
        canvas.drawText("%.0f".format(speed), x, y, paint)
        canvas.drawText(unit, x, y + paint.textSize, paint)
    }
}
