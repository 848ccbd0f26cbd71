/*
 * Reports whether the sequence tutorial flag is set by forwarding one suspend call. The repository
 * raises that flag through setTutorialSequenceShowed.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class IsTutorialSequenceShowedUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(): Boolean {
        return cameraRepository.isTutorialSequenceShowed()
    }
}
