package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel

/**
 * Metadata is forwarded as is; named arguments keep the two similar parameters
 * from being swapped.
 */
internal suspend fun CameraViewModel.emitTakePhoto(
    sequenceId: String,
    photoLocation: PhotoLocationUiModel,
    metadata: Metadata,
    isPreferSdCardStorage: Boolean,
) {
    _event.emit(
        CameraEvent.TakePhoto(
            sequenceId = sequenceId,
            photoLocation = photoLocation,
            metadata = metadata,
            isPreferSdCardStorage = isPreferSdCardStorage,
        )
    )
}
