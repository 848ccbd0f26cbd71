/*
 * Gives each LayoutDirectionUiModel value an icon and a string resource id to display. Both
 * getters use an exhaustive when, so adding a value to the enum stops compilation until both
 * getters cover it.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.extension

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.icons.MobileHandLeft
import com.pelvitia.panoramax.baba.core.ui.icons.MobileHandRight
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel

/**
 * LTR is drawn with the right-hand phone icon and RTL with the left-hand one.
 */
val LayoutDirectionUiModel.imageVector: ImageVector
    get() = when (this) {
        LayoutDirectionUiModel.LTR -> Icons.Outlined.MobileHandRight
        LayoutDirectionUiModel.RTL -> Icons.Outlined.MobileHandLeft
    }

val LayoutDirectionUiModel.stringResId: Int
    get() = when (this) {
        LayoutDirectionUiModel.LTR -> R.string.settings_layout_direction_rtl_label
        LayoutDirectionUiModel.RTL -> R.string.settings_layout_direction_ltr_label
    }
