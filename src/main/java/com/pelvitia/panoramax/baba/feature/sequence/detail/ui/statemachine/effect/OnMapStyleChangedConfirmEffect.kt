/*
 * Confirms a chosen map style. It first emits an action that closes the dialog, then passes the
 * style to the supplied suspend callback. The state argument is not read.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnMapStyleChangedConfirmEffect(
    val mapStyle: MapStyleUiModel,
    private val mapStyleChanged: suspend (MapStyleUiModel) -> Unit,
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // On a cold flow, emit returns only after the collector has handled the value, so the
        // close action is processed before the callback starts.
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
        // The flow completes only when the callback returns, and an exception thrown here ends the
        // flow with that error.
        mapStyleChanged(mapStyle)
    }
}
