/*
 * Turns the hand mode into a Material 3 floating action button position: right hand at End, left
 * hand at Start.
 */
package com.pelvitia.panoramax.baba.core.ui.mapper

import androidx.compose.material3.FabPosition
import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel

fun HandModeUiModel.toFabPosition() =
    when (this) {
        HandModeUiModel.RIGHT_HAND -> FabPosition.End
        HandModeUiModel.LEFT_HAND -> FabPosition.Start
    }
