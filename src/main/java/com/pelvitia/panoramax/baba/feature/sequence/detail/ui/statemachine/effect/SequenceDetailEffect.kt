/*
 * Narrows the shared Effect contract to the sequence detail screen.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import kotlinx.coroutines.flow.Flow

/**
 * An [Effect] of the sequence detail screen, whose actions are [SequenceDetailAction]s.
 */
interface SequenceDetailEffect : Effect<SequenceDetailUiState> {
    /**
     * Executing against the current state gives a flow of action batches, typed so that callers
     * need no cast.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>>
}
