/*
 * Marks the sequence tutorial as shown by delegating to the camera repository, with no logic of
 * its own.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetTutorialSequenceShowedUseCase(private val cameraRepository: CameraRepository) {

    suspend operator fun invoke() {
        cameraRepository.setTutorialSequenceShowed()
    }
}
