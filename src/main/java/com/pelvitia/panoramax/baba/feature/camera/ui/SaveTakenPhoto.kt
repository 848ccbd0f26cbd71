/*
 * Forwards a saved photo's sequence id, uri and metadata to takenPhoto.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata

internal suspend fun CameraViewModel.saveTakenPhoto(
    sequenceId: String,
    uri: String,
    metadata: Metadata,
) {
    takenPhoto(sequenceId, uri, metadata)
}
