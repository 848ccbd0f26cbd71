/*
 * Maps numeric control-mode codes to entries carrying display names.
 */
package com.ashampoo.kim.format.tiff.makernote.canon

enum class CanonControlMode(val value: Int, val displayName: String) {

    N_A(0, "n/a"),

    CAMERA_LOCAL_CONTROL(1, "Camera Local Control"),

    COMPUTER_REMOTE_CONTROL(3, "Computer Remote Control");

    companion object {

        /**
         * Unmatched codes, such as 2, return null.
         */
        fun fromValue(value: Int) : CanonControlMode? =
            entries.firstOrNull { it.value == value }
    }
}
