/*
 * Confirming "send all" runs the injected send call once and emits a single list of actions built
 * from its result. The list always starts by closing the dialog. Error adds a second dialog
 * action, while AuthenticationRequired triggers a callback instead of adding an action. Nothing is
 * emitted while sending is in progress.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendAllSequencesResult
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnConfirmSendAllSequencesEffect(
    private val sequenceSend: suspend () -> SendAllSequencesResult,
    private val onAuthenticationRequired: () -> Unit
) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> {
        return flow {
            val actions = buildList<SequencesAction> {
                add(UpdateDialogStateAction(SequencesDialogState.Closed))
                // Closed is added before the result is known, so it is always first, and any error
                // dialog comes after it in the same list.
                when (sequenceSend()) {
                    // No action is added here; the callback runs inside the flow before the single
                    // emit.
                    SendAllSequencesResult.AuthenticationRequired -> onAuthenticationRequired()
                    SendAllSequencesResult.Success -> Unit
                    // Success adds nothing, so only Error yields a two-action list, e.g. [Closed,
                    // CanNotSendSequencesEmpty].
                    SendAllSequencesResult.Error -> add(
                        UpdateDialogStateAction(
                            SequencesDialogState.CanNotSendSequencesEmpty
                        )
                    )
                }
            }
            emit(actions)
        }
    }
}
