/*
 * Maps raw Sony MakerNote drive-mode integers to enum entries that carry a readable description.
 */
package com.ashampoo.kim.format.tiff.makernote.sony

/**
 * This MakerNote value provides the drive settings for the camera.
 */
@Suppress("unused")
enum class SonyReleaseMode(
    val value: Int,
    val description: String
) {

    NORMAL(value = 0, description = "Normal"),
    CONTINUOUS(value = 2, description = "Continuous"),
    EXPOSURE_BRACKETING(value = 5, description = "Exposure Bracketing"),
    WHITE_BALANCE_BRACKETING(value = 6, description = "White Balance Bracketing"),
    DRO_BRACKETING(value = 8, description = "DRO Bracketing"),
    NOT_AVAILABLE(value = 0xFFFF, description = "n/a");

    companion object {
        fun fromValue(value: Int): SonyReleaseMode? {
            // Linear scan over the entries; any value without an entry, such as 1, 3 or 7, yields
            // null rather than NOT_AVAILABLE.
            return entries.firstOrNull { it.value == value }
        }
    }
}
