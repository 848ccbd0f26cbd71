/*
 * Invokes the passed use case; this is a plain function, not a CameraViewModel extension.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetTutorialSequenceShowedUseCase

internal suspend fun setTutorialSequenceShowed(useCase: SetTutorialSequenceShowedUseCase) {
    useCase()
}
