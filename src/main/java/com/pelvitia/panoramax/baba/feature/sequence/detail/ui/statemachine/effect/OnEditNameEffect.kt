/*
 * Opens the edit name dialog. execute ignores the given state. Each time its flow is collected, it
 * logs one line and then emits a single-item list with an UpdateDialogStateAction set to EditName.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect that opens the edit name dialog.
 */
internal data object OnEditNameEffect : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // The log call sits inside the flow builder, so it runs on each collection rather than
        // when execute is called, and always before the action is emitted.
        Logger.withTag("TEST").e("OnEditNameEffect")
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.EditName)))
    }
}
