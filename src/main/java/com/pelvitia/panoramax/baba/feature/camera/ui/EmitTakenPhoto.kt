/*
 * Sets lastCapture from the location and user heading, then emits a TakePhoto event so the UI
 * captures a photo with these sequence, metadata and storage settings.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel

internal suspend fun CameraViewModel.emitTakenPhoto(
    sequenceId: String,
    photoLocation: PhotoLocationUiModel,
    metadata: Metadata,
    isPreferSdCardStorage: Boolean,
) {
    // Remember the capture point before asking the UI to take the photo
    lastCapture = capturePoint(photoLocation, metadata.userHeading)
    // lastCapture is already updated by the time collectors receive this event.
    _event.emit(
        CameraEvent.TakePhoto(
            sequenceId = sequenceId,
            photoLocation = photoLocation,
            metadata = metadata,
            isPreferSdCardStorage = isPreferSdCardStorage,
        ),
    )
}
