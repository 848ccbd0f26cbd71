/*
 * Calls getPhotoFlashMode and returns its result, converted to FlashModeUiModel by toUiModel.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel

internal suspend fun CameraViewModel.fetchFlashModeUiModel(): FlashModeUiModel {
    return getPhotoFlashMode().toUiModel()
}
