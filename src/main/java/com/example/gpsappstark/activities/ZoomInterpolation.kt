package com.example.gpsappstark.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Linear interpolation on zoom between two stops: zoom 10 gives 0.8.
 */
internal object ZoomInterpolation : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(builder: Expression.InterpolatorBuilder) {
        builder.linear()
        builder.zoom()
        builder.stop(ZoomStopAtZero)
        builder.stop(ZoomStopAtTwenty)
    }
}
