/*
 * Maps numeric color-space codes to entries with display text, looking each code up linearly.
 */
package com.ashampoo.kim.format.tiff.makernote.canon

enum class CanonColorSpace(val value: Int, val description: String) {

    SRGB(1, "sRGB"),

    ADOBE_RGB(2, "Adobe RGB"),

    NOT_AVAILABLE(0xFFFF, "n/a");

    companion object {

        /**
         * Unknown codes give null.
         */
        fun fromValue(value: Int) : CanonColorSpace? =
            entries.firstOrNull { it.value == value }
    }
}
