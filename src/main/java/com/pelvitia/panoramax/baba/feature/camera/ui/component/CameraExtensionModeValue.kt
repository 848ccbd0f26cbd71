/*
 * Pairs each camera extension choice with an outlined Material icon and a string resource id
 * describing it for accessibility, giving UI code one value per mode to draw and announce.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Camera
import androidx.compose.material.icons.outlined.HdrOn
import androidx.compose.material.icons.outlined.ModeNight
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * descriptionResId is an id to resolve with stringResource or getString, not text.
 */
enum class CameraExtensionModeValue(val imageVector: ImageVector, val descriptionResId: Int) {
    NIGHT(Icons.Outlined.ModeNight, R.string.camera_photo_extension_night_a11y),
    HDR(Icons.Outlined.HdrOn, R.string.camera_photo_extension_hdr_a11y),
    AUTO(Icons.Outlined.AutoAwesome, R.string.camera_photo_extension_auto_a11y),
    NONE(Icons.Outlined.Camera, R.string.camera_photo_extension_none_a11y),
}
