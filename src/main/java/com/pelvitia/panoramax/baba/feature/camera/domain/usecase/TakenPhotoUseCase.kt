/*
 * Saves a captured photo by bundling its sequence id, uri and metadata into one input for the
 * repository.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.AddPhotoInput
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class TakenPhotoUseCase(private val cameraRepository: CameraRepository) {

    suspend operator fun invoke(
        sequenceId: String, uri: String, metadata: Metadata
    ) {
        // Arguments are positional, so reordering AddPhotoInput's parameters would silently swap
        // sequenceId and uri, which are both Strings.
        val addPhotoInput = AddPhotoInput(sequenceId, uri, metadata)
        cameraRepository.addPhoto(addPhotoInput)
    }
}
