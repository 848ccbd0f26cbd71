/*
 * Maps the UI crop mode to and from the component CropValue enum, pairing FULL, WIDE and STANDARD
 * by name.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.ui.component.CropValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel

fun CropModeUiModel.toCropValue(): CropValue {
    return when (this) {
        CropModeUiModel.FULL -> CropValue.FULL
        CropModeUiModel.WIDE -> CropValue.WIDE
        CropModeUiModel.STANDARD -> CropValue.STANDARD
    }
}

/**
 * Inverse of toCropValue, so converting FULL to a CropValue and back yields FULL again.
 */
fun CropValue.toCropUiModelType(): CropModeUiModel {
    return when (this) {
        CropValue.FULL -> CropModeUiModel.FULL
        CropValue.WIDE -> CropModeUiModel.WIDE
        CropValue.STANDARD -> CropModeUiModel.STANDARD
    }
}
