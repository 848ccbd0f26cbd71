/*
 * Shows the missing-location dialog by emitting one batch that holds only the dialog update,
 * whatever the current state.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The effect has no parameters, so one shared instance serves every trigger. Being a data object
 * gives it readable toString and equality.
 */
data object OnPhotoMissingLocationEffect: SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        emit(
            listOf(
                UpdateDialogStateAction(SequenceDetailDialogState.MissingLocation)
            )
        )
    }
}
