/*
 * Stores the capture point for the requested photo, then asks the UI to capture it by emitting a
 * TakePhoto event that carries the same sequence, location, metadata and storage choice.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel

/**
 * Declared suspending because emitting the event can suspend.
 */
internal suspend fun CameraViewModel.emitRecordedPhoto(
    sequenceId: String,
    photoLocation: PhotoLocationUiModel,
    metadata: Metadata,
    isPreferSdCardStorage: Boolean,
) {
    // Remember the capture point before asking the UI to take the photo
    lastCapture = capturePoint(photoLocation, metadata.userHeading)
    _event.emit(
        CameraEvent.TakePhoto(
            sequenceId = sequenceId,
            photoLocation = photoLocation,
            metadata = metadata,
            isPreferSdCardStorage = isPreferSdCardStorage,
        ),
    )
}
