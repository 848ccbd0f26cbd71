/*
 * Narrows the shared Effect contract to the sequences list screen.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import kotlinx.coroutines.flow.Flow

/**
 * An [Effect] of the sequences list, whose actions are [SequencesAction]s.
 */
interface SequencesEffect : Effect<SequencesUiState> {
    /**
     * Running an effect against the current state yields a flow of SequencesAction batches.
     */
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>>
}
