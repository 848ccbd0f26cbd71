package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.CreateSequenceUseCase

/**
 * Suspend function reference to [CreateSequenceUseCase.invoke] that discards its result.
 */
internal class CreateSequenceFunctionReference(
    private val createSequence: CreateSequenceUseCase,
) {
    /**
     * The use case's result is dropped, so callers only get Unit.
     */
    suspend operator fun invoke() {
        createSequence.invoke()
    }
}
