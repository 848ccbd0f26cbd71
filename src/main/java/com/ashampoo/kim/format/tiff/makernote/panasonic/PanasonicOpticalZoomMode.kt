/*
 * Maps integer codes to optical zoom modes with display labels.
 */
package com.ashampoo.kim.format.tiff.makernote.panasonic

enum class PanasonicOpticalZoomMode(val value: Int, val description: String) {

    STANDARD(1, "Standard"),
    EXTENDED(2, "Extended");

    companion object {
        /**
         * Scans entries in order; unmatched codes, such as 0, give null.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
