/*
 * Records through the camera repository that the low-brightness tutorial was shown; it takes no
 * input and returns nothing.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetTutorialLowBrightnessShowedUseCase(private val cameraRepository: CameraRepository) {

    suspend operator fun invoke() {
        cameraRepository.setTutorialLowBrightnessShowed()
    }
}
