package com.example.gpsappstark.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Stop at zoom 20 with output 1.0; higher zooms stay at 1.0.
 */
internal object ZoomStopAtTwenty : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(20.0)
        builder.literal(1.0)
    }
}
