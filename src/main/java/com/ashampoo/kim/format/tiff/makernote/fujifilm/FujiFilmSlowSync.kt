/*
 * Maps the raw slow sync flag, 0 or 1, to an entry; other values give null.
 */
package com.ashampoo.kim.format.tiff.makernote.fujifilm

enum class FujiFilmSlowSync(val value: Int, val description: String) {
    OFF(0, "Off"),
    ON(1, "On");

    companion object {
        fun fromValue(value: Int): FujiFilmSlowSync? = entries.firstOrNull { it.value == value }
    }
}
