/*
 * Sends a GoSequence event with both arguments through the _event stream.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal suspend fun CameraViewModel.emitGoSequence(isUserOwner: Boolean, sequenceId: String) {
    _event.emit(CameraEvent.GoSequence(isUserOwner, sequenceId))
}
