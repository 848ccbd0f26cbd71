/*
 * Forwards the chosen sequence timer mode straight to the camera repository, with no checks or
 * conversion of its own.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetSequenceTimerModeUseCase(private val cameraRepository: CameraRepository) {

    suspend operator fun invoke(timerMode: TimerMode) {
        cameraRepository.setSequenceTimerMode(timerMode)
    }
}
