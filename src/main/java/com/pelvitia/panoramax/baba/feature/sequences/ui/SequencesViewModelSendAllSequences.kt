/*
 * Runs SendAllSequencesUseCase with no arguments and returns its SendAllSequencesResult unchanged,
 * so the caller decides how to handle the outcome.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendAllSequencesResult
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendAllSequencesUseCase

internal class SequencesViewModelSendAllSequences(private val useCase: SendAllSequencesUseCase) {
    suspend operator fun invoke(): SendAllSequencesResult = useCase()
}
