/*
 * Sends the argument-free GpsDisable event through the view model's _event stream.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal suspend fun CameraViewModel.emitGpsDisable() {
    _event.emit(CameraEvent.GpsDisable)
}
