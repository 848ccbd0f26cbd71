/*
 * Builds a suspending callback that passes each zoom ratio to the given use case.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetCameraZoomRatioUseCase

internal fun zoomRatioAction(setCameraZoomRatio: SetCameraZoomRatioUseCase): suspend (Float) -> Unit {
    return { zoomRatio ->
        setCameraZoomRatio(zoomRatio)
    }
}
