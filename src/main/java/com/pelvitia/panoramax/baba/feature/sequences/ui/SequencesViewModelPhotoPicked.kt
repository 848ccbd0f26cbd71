/*
 * Passes the picked URI strings as one list to CreateSequenceUseCase and suspends until that call
 * finishes.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.CreateSequenceUseCase

internal class SequencesViewModelPhotoPicked(private val useCase: CreateSequenceUseCase) {
    suspend operator fun invoke(uris: List<String>) {
        useCase(uris)
    }
}
