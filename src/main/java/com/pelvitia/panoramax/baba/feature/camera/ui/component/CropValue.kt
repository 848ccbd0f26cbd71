/*
 * Lists the crop ratios, each pairing an outlined icon with a string resource for its
 * accessibility text.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.icons.CropFull
import com.pelvitia.panoramax.baba.core.ui.icons.CropStandard
import com.pelvitia.panoramax.baba.core.ui.icons.CropWide

/** The photo frame's crop ratio. */
enum class CropValue(val imageVector: ImageVector, @StringRes val descriptionResId: Int) {
    /**
     * Declaration order matters, because CropSettings reverses these entries and so shows FULL
     * last.
     */
    FULL(Icons.Outlined.CropFull, R.string.camera_photo_crop_full_a11y),
    WIDE(Icons.Outlined.CropWide, R.string.camera_photo_crop_wide_a11y),
    STANDARD(Icons.Outlined.CropStandard, R.string.camera_photo_crop_standard_a11y),
}
