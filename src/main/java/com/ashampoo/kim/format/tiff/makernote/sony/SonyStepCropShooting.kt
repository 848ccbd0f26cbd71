package com.ashampoo.kim.format.tiff.makernote.sony

/**
* This MakerNote value indicates if the Step Crop Shooting was enabled and what focal length
* equivalent was used.
*/
@Suppress("unused")
enum class SonyStepCropShooting(
    val value: Int,
    val description: String
) {

    MM_35_OFF(value = 0, description = "35mm (Off)"),
    MM_50(value = 1, description = "50mm"),
    MM_70(value = 2, description = "70mm");

    companion object {
        /**
         * No "n/a" entry exists, so any value outside 0 to 2 returns null.
         */
        fun fromValue(value: Int): SonyStepCropShooting? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
