/*
 * Lists the camera sensor choices the camera UI can offer, and pairs each one with an outlined
 * Material icon and a string resource id for its accessibility description.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalFlorist
import androidx.compose.material.icons.outlined.Panorama
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

import com.pelvitia.panoramax.baba.core.ui.R

// Camera sensor options with their icon and accessibility description.
enum class CameraSensorValue(
    val imageVector: ImageVector,
    @StringRes val descriptionResId: Int,
) {
    ULTRA_WIDE(
        Icons.Outlined.Panorama,
        R.string.camera_photo_ultra_wide_a11y,
    ),

    STANDARD(
        Icons.Outlined.PhotoCamera,
        R.string.camera_photo_standard_a11y,
    ),

    /**
     * ZOOM is shown with the flower icon and announced with the macro accessibility string.
     */
    ZOOM(
        Icons.Outlined.LocalFlorist,
        R.string.camera_photo_macro_a11y,
    ),
}
