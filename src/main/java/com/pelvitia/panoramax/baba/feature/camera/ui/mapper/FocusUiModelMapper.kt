/*
 * Maps the focus modes AUTO, MANUEL and INFINITY between the UI model and the component FocusValue
 * enum in both directions, pairing each with its same-named constant.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.ui.component.FocusValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel

fun FocusModeUiModel.toFocusValue(): FocusValue {
    return when (this) {
        FocusModeUiModel.AUTO -> FocusValue.AUTO
        FocusModeUiModel.MANUEL -> FocusValue.MANUEL
        FocusModeUiModel.INFINITY -> FocusValue.INFINITY
    }
}

/**
 * Inverse of toFocusValue. Both whens are exhaustive, so a new mode needs a branch in each.
 */
fun FocusValue.toFocusUiModel(): FocusModeUiModel {
    return when (this) {
        FocusValue.AUTO -> FocusModeUiModel.AUTO
        FocusValue.MANUEL -> FocusModeUiModel.MANUEL
        FocusValue.INFINITY -> FocusModeUiModel.INFINITY
    }
}
