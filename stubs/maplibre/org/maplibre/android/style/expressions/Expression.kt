// Stand-in for the MapLibre renderer (native, not run here): expressions are kept as data and not
// evaluated, as no layer with GeoJSON features here carries a filter.
package org.maplibre.android.style.expressions

class Expression(val operator: String, vararg val arguments: Any?) {
    override fun toString() = "[\"$operator\", ${arguments.joinToString()}]"

    companion object {
        @JvmStatic
        fun get(key: String) = Expression("get", key)

        @JvmStatic
        fun literal(value: String) = Expression("literal", value)

        @JvmStatic
        fun literal(value: Number) = Expression("literal", value)

        @JvmStatic
        fun all(vararg input: Expression) = Expression("all", *input)

        @JvmStatic
        fun eq(compareOne: Expression, compareTwo: Expression) = Expression("==", compareOne, compareTwo)

        @JvmStatic
        fun neq(compareOne: Expression, compareTwo: Expression) = Expression("!=", compareOne, compareTwo)

        @JvmStatic
        fun switchCase(vararg input: Expression) = Expression("case", *input)
    }
}
