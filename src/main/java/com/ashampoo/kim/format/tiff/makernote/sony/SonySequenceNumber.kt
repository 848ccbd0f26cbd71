package com.ashampoo.kim.format.tiff.makernote.sony

/**
 * This MakerNote value indicates which shot in a burst this image is.
 * A value of 0 stands for single shooting.
 */
@Suppress("unused")
enum class SonySequenceNumber(
    val value: Int,
    val description: String
) {

    SINGLE(value = 0, description = "Single"),
    NOT_AVAILABLE(value = 0xFFFF, description = "n/a");

    companion object {
        /**
         * Only 0 and 0xFFFF are listed, so a burst position such as 1 or 2 returns null.
         */
        fun fromValue(value: Int): SonySequenceNumber? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
