// Stand-in for the Mapbox Maps SDK's style Expression and its builders: builds the expression's JSON text.
package com.mapbox.maps.extension.style.expressions.generated

class Expression internal constructor(private val json: String) {
    fun toJson(): String = json

    override fun toString(): String = json

    /** Collects an expression's arguments, each as JSON text. */
    open class ExpressionBuilder internal constructor(private val operator: String) {
        internal val arguments = ArrayList<String>()

        /**
         * Only Double literals exist here; the SDK also takes strings, booleans, longs, lists and
         * maps.
         */
        fun literal(value: Double) {
            arguments.add(value.toString())
        }

        internal fun build(): Expression =
            Expression((listOf("\"$operator\"") + arguments).joinToString(",", "[", "]"))
    }

    class InterpolatorBuilder internal constructor(operator: String) : ExpressionBuilder(operator) {
        fun linear() {
            arguments.add("[\"linear\"]")
        }

        fun zoom() {
            arguments.add("[\"zoom\"]")
        }

        /** A stop is its input then its output, added in line with the other arguments. */
        fun stop(block: ExpressionBuilder.() -> Unit) {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
        }
    }
}
