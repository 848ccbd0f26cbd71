package com.ashampoo.kim.format.tiff.makernote.sony

/**
 * This MakerNote value indicates if the Soft Skin Effect was selected and what
 * degree was used.
 */
@Suppress("unused")
enum class SonySoftSkinEffect(
    val value: Int,
    val description: String
) {

    OFF(value = 0, description = "Off"),
    LOW(value = 1, description = "Low"),
    MID(value = 2, description = "Mid"),
    HIGH(value = 3, description = "High"),
    /**
     * Matching compares exact Ints, so 65535 read from an unsigned field does not match -1 and
     * returns null.
     */
    NOT_AVAILABLE(value = -1, description = "n/a");

    companion object {
        fun fromValue(value: Int): SonySoftSkinEffect? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
