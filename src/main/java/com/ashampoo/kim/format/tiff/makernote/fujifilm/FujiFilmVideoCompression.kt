/*
 * Maps raw video compression codes 1 and 2 to entries; fromValue gives null for anything else,
 * including 0.
 */
package com.ashampoo.kim.format.tiff.makernote.fujifilm

enum class FujiFilmVideoCompression(val value: Int, val description: String) {
    LOG_GOP(1, "Log GOP"),
    ALL_INTRA(2, "All Intra");

    companion object {
        fun fromValue(value: Int): FujiFilmVideoCompression? = entries.firstOrNull { it.value == value }
    }
}
