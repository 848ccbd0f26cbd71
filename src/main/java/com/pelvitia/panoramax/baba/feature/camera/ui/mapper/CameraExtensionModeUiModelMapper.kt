/*
 * Converts camera extension modes between the UI model and two component enums, a value type and a
 * mode type, in both directions. Each function is an exhaustive one-to-one when over NIGHT, HDR,
 * AUTO and NONE. Adding a constant to any of these enums stops compilation until every matching
 * branch is added.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraExtensionMode
import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraExtensionModeValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel

/**
 * Pairs with toCameraExtensionModeUiModel on CameraExtensionModeValue, so a round trip returns the
 * same constant.
 */
fun CameraExtensionModeUiModel.toCameraExtensionModeValue(): CameraExtensionModeValue {
    return when (this) {
        CameraExtensionModeUiModel.NIGHT -> CameraExtensionModeValue.NIGHT
        CameraExtensionModeUiModel.HDR -> CameraExtensionModeValue.HDR
        CameraExtensionModeUiModel.AUTO -> CameraExtensionModeValue.AUTO
        CameraExtensionModeUiModel.NONE -> CameraExtensionModeValue.NONE
    }
}

fun CameraExtensionModeValue.toCameraExtensionModeUiModel(): CameraExtensionModeUiModel {
    return when (this) {
        CameraExtensionModeValue.NIGHT -> CameraExtensionModeUiModel.NIGHT
        CameraExtensionModeValue.HDR -> CameraExtensionModeUiModel.HDR
        CameraExtensionModeValue.AUTO -> CameraExtensionModeUiModel.AUTO
        CameraExtensionModeValue.NONE -> CameraExtensionModeUiModel.NONE
    }
}

/**
 * toCameraSensor uses this to map a sensor's extension mode list element by element.
 */
fun CameraExtensionModeUiModel.toCameraExtension(): CameraExtensionMode {
    return when (this) {
        CameraExtensionModeUiModel.NIGHT -> CameraExtensionMode.NIGHT
        CameraExtensionModeUiModel.HDR -> CameraExtensionMode.HDR
        CameraExtensionModeUiModel.AUTO -> CameraExtensionMode.AUTO
        CameraExtensionModeUiModel.NONE -> CameraExtensionMode.NONE
    }
}

/**
 * Reverse of toCameraExtension, used when building a sensor UI model from a CameraSensor. The
 * branch order differs, but the pairing is the same.
 */
fun CameraExtensionMode.toCameraExtensionModeUiModel(): CameraExtensionModeUiModel {
    return when (this) {
        CameraExtensionMode.HDR -> CameraExtensionModeUiModel.HDR
        CameraExtensionMode.NIGHT -> CameraExtensionModeUiModel.NIGHT
        CameraExtensionMode.AUTO -> CameraExtensionModeUiModel.AUTO
        CameraExtensionMode.NONE -> CameraExtensionModeUiModel.NONE
    }
}
