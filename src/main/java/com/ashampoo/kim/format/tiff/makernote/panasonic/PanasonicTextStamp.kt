/*
 * Maps text stamp codes to off and on; off is 1, not 0.
 */
package com.ashampoo.kim.format.tiff.makernote.panasonic

enum class PanasonicTextStamp(val value: Int, val description: String) {

    OFF(1, "Off"),
    ON(2, "On");

    companion object {
        /**
         * Code 0 matches no entry and yields null.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
