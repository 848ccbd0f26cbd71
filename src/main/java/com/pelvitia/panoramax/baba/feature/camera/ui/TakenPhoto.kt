/*
 * Passes through awaitNextCapture's result, which is a CameraUiState or null.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal suspend fun CameraViewModel.takenPhoto(): CameraUiState? {
    return awaitNextCapture()
}
