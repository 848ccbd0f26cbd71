/*
 * Classifies camera sensors by their intrinsic zoom ratio. It also copies sensor data between the
 * UI model and the component CameraSensor type, mapping extension lists through the extension mode
 * mappers.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraSensor
import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraSensorValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel

/**
 * A ratio below 1 is ultra wide, above 1 is zoom, and exactly 1.0f is standard: 0.6 gives
 * ULTRA_WIDE and 2.0 gives ZOOM.
 */
fun CameraSensorUiModel.toCameraSensorValue(): CameraSensorValue {
    return if (intrinsicZoomRatio < 1.0f) {
        CameraSensorValue.ULTRA_WIDE
    } else if (intrinsicZoomRatio > 1.0f) {
        CameraSensorValue.ZOOM
    } else {
        CameraSensorValue.STANDARD
    }
}

/**
 * Returns the first sensor of the matching class. It returns null when none matches or the list is
 * empty, and later sensors of the same class are ignored.
 */
fun List<CameraSensorUiModel>.find(cameraSensor: CameraSensorValue): CameraSensorUiModel? {
    return this.firstOrNull { it.toCameraSensorValue() == cameraSensor }
}

fun CameraSensorUiModel.toCameraSensor(): CameraSensor {
    return CameraSensor(
        intrinsicZoomRatio = intrinsicZoomRatio,
        cameraId = cameraId,
        hasFlashUnit = hasFlashUnit,
        extensions = extensionModes.map { it.toCameraExtension() }
    )
}

fun CameraSensor.toCameraSensorUiModel(): CameraSensorUiModel {
    return CameraSensorUiModel(
        intrinsicZoomRatio = intrinsicZoomRatio,
        cameraId = cameraId,
        hasFlashUnit = hasFlashUnit,
        extensionModes = extensions.map { it.toCameraExtensionModeUiModel() }
    )
}
