/*
 * Maps a raw Fujifilm shutter type number to an enum entry with a readable description, matching
 * the number against each entry's value in turn.
 */
package com.ashampoo.kim.format.tiff.makernote.fujifilm

enum class FujiFilmShutterType(val value: Int, val description: String) {
    MECHANICAL(0, "Mechanical"),
    ELECTRONIC(1, "Electronic"),
    ELECTRONIC_LONG_SHUTTER_SPEED(2, "Electronic (long shutter speed)"),
    /**
     * Each raw value is unique, so at most one entry matches.
     */
    ELECTRONIC_FRONT_CURTAIN(3, "Electronic Front Curtain");

    companion object {
        /**
         * Returns null for raw values outside 0 to 3 instead of throwing.
         */
        fun fromValue(value: Int): FujiFilmShutterType? = entries.firstOrNull { it.value == value }
    }
}
