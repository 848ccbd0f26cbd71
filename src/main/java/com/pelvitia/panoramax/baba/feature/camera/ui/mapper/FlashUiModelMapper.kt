/*
 * Translates flash settings from the UI model into the CameraX image capture flash constant. It
 * also converts them to and from the component FlashValue enum.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import androidx.camera.core.ImageCapture
import com.pelvitia.panoramax.baba.feature.camera.ui.component.FlashValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel

/**
 * OFF and ALWAYS both map to FLASH_MODE_OFF, so only ON and AUTO ask ImageCapture to fire the
 * flash. Because two modes share one Int, the UI mode cannot be recovered from the result.
 */
fun FlashModeUiModel.toFlashMode(): Int {
    return when (this) {
        FlashModeUiModel.ON -> ImageCapture.FLASH_MODE_ON
        FlashModeUiModel.AUTO -> ImageCapture.FLASH_MODE_AUTO
        FlashModeUiModel.OFF,
        FlashModeUiModel.ALWAYS -> ImageCapture.FLASH_MODE_OFF
    }
}

fun FlashModeUiModel.toFlashValue(): FlashValue {
    return when (this) {
        FlashModeUiModel.ON -> FlashValue.ON
        FlashModeUiModel.AUTO -> FlashValue.AUTO
        FlashModeUiModel.OFF -> FlashValue.OFF
        FlashModeUiModel.ALWAYS -> FlashValue.ALWAYS
    }
}

fun FlashValue.toFlashUiModel(): FlashModeUiModel {
    return when (this) {
        FlashValue.ON -> FlashModeUiModel.ON
        FlashValue.AUTO -> FlashModeUiModel.AUTO
        FlashValue.OFF -> FlashModeUiModel.OFF
        FlashValue.ALWAYS -> FlashModeUiModel.ALWAYS
    }
}
