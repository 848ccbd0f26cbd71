package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.icons.cropFull
import com.pelvitia.panoramax.baba.core.ui.icons.cropStandard
import com.pelvitia.panoramax.baba.core.ui.icons.cropWide

/** The photo frame's crop ratio. */
enum class CropValue(val imageVector: ImageVector, @StringRes val descriptionResId: Int) {
    /**
     * Declaration order matters: CropSettings shows these reversed, so STANDARD comes first. Every
     * entry becomes one option in that selector.
     */
    FULL(Icons.Outlined.cropFull, R.string.camera_photo_crop_full_a11y),
    WIDE(Icons.Outlined.cropWide, R.string.camera_photo_crop_wide_a11y),
    STANDARD(Icons.Outlined.cropStandard, R.string.camera_photo_crop_standard_a11y),
}
