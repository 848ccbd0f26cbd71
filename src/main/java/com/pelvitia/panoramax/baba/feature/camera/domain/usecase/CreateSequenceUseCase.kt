/*
 * Exposes sequence creation as a callable use case that forwards straight to
 * CameraRepository.createSequence with no checks.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class CreateSequenceUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke() = cameraRepository.createSequence()
}
