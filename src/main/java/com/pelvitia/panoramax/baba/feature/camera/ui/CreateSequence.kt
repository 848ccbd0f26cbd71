/*
 * Invokes the given CreateSequenceUseCase once, suspending until that call returns.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.CreateSequenceUseCase

internal suspend fun createSequence(useCase: CreateSequenceUseCase) {
    useCase()
}
