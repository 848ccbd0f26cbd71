/*
 * Maps raw shadow tone integers to labelled levels.
 */
package com.ashampoo.kim.format.tiff.makernote.fujifilm

enum class FujiFilmShadowTone(val value: Int, val displayName: String) {
    /**
     * Sign is inverted for display: raw -64 shows as +4.
     */
    HARDEST(-64, "+4 (hardest)"),
    VERY_HARD(-48, "+3 (very hard)"),
    HARD(-32, "+2 (hard)"),
    MEDIUM_HARD(-16, "+1 (medium hard)"),
    NORMAL(0, "0 (normal)"),
    MEDIUM_SOFT(16, "-1 (medium soft)"),
    SOFT(32, "-2 (soft)");

    companion object {
        /**
         * Unlisted values, such as 8, yield null.
         */
        fun fromValue(value: Int): FujiFilmShadowTone? = entries.firstOrNull { it.value == value }
    }
}
