/*
 * Maps crop modes between the domain enum and the UI model enum, pairing each constant with its
 * same-named counterpart in both directions.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel

fun CropMode.toUiModel(): CropModeUiModel = when (this) {
    CropMode.FULL -> CropModeUiModel.FULL
    CropMode.WIDE -> CropModeUiModel.WIDE
    CropMode.STANDARD -> CropModeUiModel.STANDARD
}

fun CropModeUiModel.toDomain(): CropMode = when (this) {
    CropModeUiModel.FULL -> CropMode.FULL
    CropModeUiModel.WIDE -> CropMode.WIDE
    CropModeUiModel.STANDARD -> CropMode.STANDARD
}
