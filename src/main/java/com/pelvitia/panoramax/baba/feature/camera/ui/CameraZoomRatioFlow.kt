/*
 * Provides the body of the one-shot zoom flow, which emits the stored camera zoom ratio once, null
 * included.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.GetCameraZoomRatioUseCase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Float?>.emitCameraZoomRatio(getCameraZoomRatio: GetCameraZoomRatioUseCase) {
    emit(getCameraZoomRatio.invoke())
}
