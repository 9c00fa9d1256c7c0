package com.example.gpsappstark.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Stop at zoom 0 with output 0.6; the input literal precedes the output.
 */
internal object ZoomStopAtZero : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(0.0)
        builder.literal(0.6)
    }
}
