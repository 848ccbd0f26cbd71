/*
 * Passes the picked photo URIs to the upload callback and, once that suspending call returns,
 * emits one batch that clears the sequence selection and turns multiple selection off.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnPhotoPickedEffect(
    private val uris: List<String>,
    private val onUploadFile: suspend (List<String>) -> Unit,
) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // An empty list ends the flow with no upload and no actions, so the selection stays as it
        // was.
        if (uris.isEmpty()) return@flow
        onUploadFile(uris)
        emit(
            listOf(
                ResetSequenceSelectedAction,
                UpdateSelectionMultipleAction(false),
            ),
        )
    }

    /**
     * The key comes from the list's contents and order, so equal lists such as ["a","b"] twice
     * give equal keys.
     */
    override fun key(): Any = uris.hashCode()
}
