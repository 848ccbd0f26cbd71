/*
 * Pairs each flash mode the selector offers with an outlined Material icon and a string resource
 * read as its accessibility label. The constants have the same names as those of FlashModeUiModel.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlashAuto
import androidx.compose.material.icons.outlined.FlashOff
import androidx.compose.material.icons.outlined.FlashOn
import androidx.compose.material.icons.outlined.FlashlightOn
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R

/** The flash modes offered by the flash selector, with their icon and accessibility label. */
enum class FlashValue(val imageVector: ImageVector, @StringRes val descriptionResId: Int) {
    OFF(Icons.Outlined.FlashOff, R.string.camera_photo_flash_off_a11y),
    ON(Icons.Outlined.FlashOn, R.string.camera_photo_flash_on_a11y),
    AUTO(Icons.Outlined.FlashAuto, R.string.camera_photo_flash_auto_a11y),
    /**
     * ALWAYS is shown with the flashlight icon rather than a flash icon.
     */
    ALWAYS(Icons.Outlined.FlashlightOn, R.string.camera_photo_flash_always_a11y),
}
