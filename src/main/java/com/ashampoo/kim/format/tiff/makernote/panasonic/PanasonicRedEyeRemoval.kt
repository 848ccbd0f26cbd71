/*
 * Maps codes 0 and 1 to red-eye removal states with labels.
 */
package com.ashampoo.kim.format.tiff.makernote.panasonic

enum class PanasonicRedEyeRemoval(val value: Int, val description: String) {

    OFF(0, "Off"),
    ON(1, "On");

    companion object {
        /**
         * Unknown codes give null rather than throwing.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
