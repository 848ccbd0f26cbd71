/*
 * Turns a tap on a sequence into either selection changes or navigation, depending on whether
 * multiple selection is on in the state passed in. In selection mode it emits one list of actions
 * that toggles this sequence's id in the selection. Otherwise it calls goSequence and emits
 * nothing.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.AddSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.RemoveSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnSequenceClickEffect(
    private val isUserOwner: Boolean,
    val sequenceId: String,
    private val goSequence: suspend (isUserOwner: Boolean, sequenceId: String) -> Unit,
) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> =
        flow {
            if (state.selectionMultipleEnable) {
                val actions =
                    buildList<SequencesAction> {
                        // Both checks read the state as it was before these actions, so a size of
                        // 1 here means this id is the only one selected.
                        if (state.sequenceIdsSelected.contains(sequenceId)) {
                            add(RemoveSequenceSelectedAction(sequenceId))
                            // Deselecting the last selected sequence leaves multiple selection mode
                            if (state.sequenceIdsSelected.size == 1) {
                                add(UpdateSelectionMultipleAction(false))
                            }
                        } else {
                            // Adding an id never changes the selection mode, so the list holds
                            // just this one action.
                            add(AddSequenceSelectedAction(sequenceId))
                        }
                    }
                emit(actions)
            } else {
                // Nothing is emitted on this path, so the flow ends with no actions. Navigation is
                // left entirely to the callback, with the owner flag fixed when this effect was
                // built.
                goSequence(isUserOwner, sequenceId)
            }
        }
}
