package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel

/**
 * Only the domain form reaches setPhotoFlashMode; the UI model stays here.
 */
internal suspend fun CameraViewModel.updateFlashMode(flashMode: FlashModeUiModel) {
    setPhotoFlashMode(flashMode.toDomain())
}
