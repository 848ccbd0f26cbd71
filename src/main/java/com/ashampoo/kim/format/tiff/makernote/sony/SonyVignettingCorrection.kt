package com.ashampoo.kim.format.tiff.makernote.sony

/**
* This MakerNote value indicates if vignetting correction was applied during shooting.
*/
@Suppress("unused")
enum class SonyVignettingCorrection(
    val value: Int,
    val description: String
) {

    OFF(value = 0, description = "Off"),
    AUTO(value = 2, description = "Auto"),
    NOT_AVAILABLE(value = -1, description = "n/a");

    companion object {
        /**
         * A value of 1 is not listed and returns null, as does 65535, since only -1 is matched.
         */
        fun fromValue(value: Int): SonyVignettingCorrection? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
