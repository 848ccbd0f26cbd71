/*
 * Uploads the picked photo URIs into the sequence that is currently loaded, then emits an empty
 * action list.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnPhotoPickedEffect(
    private val uris: List<String>,
    private val onUploadFile: suspend (String, List<String>) -> Unit
) : SequenceDetailEffect {
    /**
     * Two effects with equal URI lists get the same key, because the key is the list's hash; the
     * upload callback does not affect it.
     */
    override fun key(): Any {
        return uris.hashCode()
    }

    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> =
        flow {
            // In any state other than Loaded there is no sequence id, so nothing is uploaded, but
            // the empty list is still emitted.
            if (state is SequenceDetailUiState.Loaded) {
                onUploadFile(state.sequence.id, uris)
            }
            emit(emptyList())
        }
}
