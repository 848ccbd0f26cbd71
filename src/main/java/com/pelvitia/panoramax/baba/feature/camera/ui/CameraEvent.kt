/*
 * Models one-off actions the camera screen emits: opening a sequence, taking a photo, or reacting
 * to GPS being disabled.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel

sealed interface CameraEvent {

    data class GoSequence(val isUserOwner: Boolean, val sequenceId: String) : CameraEvent

    /**
     * Carries everything needed to store one shot: its target sequence, location, metadata and SD
     * card storage preference.
     */
    data class TakePhoto(
        val sequenceId: String,
        val photoLocation: PhotoLocationUiModel,
        val metadata: Metadata,
        val isPreferSdCardStorage: Boolean
    ) : CameraEvent

    data object GpsDisable : CameraEvent
}
