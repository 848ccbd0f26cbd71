/*
 * Converts flash modes between the domain and UI enums constant for constant, so a round trip
 * returns the same value. Both whens are exhaustive over their source enum.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel

fun FlashMode.toUiModel(): FlashModeUiModel = when (this) {
    FlashMode.OFF -> FlashModeUiModel.OFF
    FlashMode.ON -> FlashModeUiModel.ON
    FlashMode.AUTO -> FlashModeUiModel.AUTO
    FlashMode.ALWAYS -> FlashModeUiModel.ALWAYS
}

fun FlashModeUiModel.toDomain(): FlashMode = when (this) {
    FlashModeUiModel.OFF -> FlashMode.OFF
    FlashModeUiModel.ON -> FlashMode.ON
    FlashModeUiModel.AUTO -> FlashMode.AUTO
    FlashModeUiModel.ALWAYS -> FlashMode.ALWAYS
}
