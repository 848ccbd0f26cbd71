package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel

/**
 * Only the domain form reaches setPhotoCropMode; the UI model stays here.
 */
internal suspend fun CameraViewModel.updateCropMode(cropMode: CropModeUiModel) {
    setPhotoCropMode(cropMode.toDomain())
}
