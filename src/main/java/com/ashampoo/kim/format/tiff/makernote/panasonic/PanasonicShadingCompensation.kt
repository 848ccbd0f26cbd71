/*
 * Maps codes 0 and 1 to shading compensation off and on.
 */
package com.ashampoo.kim.format.tiff.makernote.panasonic

enum class PanasonicShadingCompensation(val value: Int, val description: String) {

    OFF(0, "Off"),
    ON(1, "On");

    companion object {
        /**
         * Codes outside 0 and 1 yield null.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
