/*
 * Maps integer codes to sensor types with display labels.
 */
package com.ashampoo.kim.format.tiff.makernote.panasonic

enum class PanasonicSensorType(val value: Int, val description: String) {

    MULTI_ASPECT(0, "Multi-aspect"),
    STANDARD(1, "Standard");

    companion object {
        /**
         * Any code besides 0 or 1 yields null.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
