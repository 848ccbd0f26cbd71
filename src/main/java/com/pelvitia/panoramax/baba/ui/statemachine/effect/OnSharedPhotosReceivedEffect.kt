/*
 * Effect that stores received shared photo URIs. Its flow emits one batch with an
 * UpdateSharedImagesAction, and the reducer copies the URIs into MainUiState.
 */
package com.pelvitia.panoramax.baba.ui.statemachine.effect

import com.pelvitia.panoramax.baba.ui.MainUiState
import com.pelvitia.panoramax.baba.ui.statemachine.action.MainAction
import com.pelvitia.panoramax.baba.ui.statemachine.action.UpdateSharedImagesAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnSharedPhotosReceivedEffect(private val sharedPhotoUris: List<String>) : MainEffect {
    override fun execute(state: MainUiState): Flow<List<MainAction>> {
        return flow {
            // The URIs pass through unchanged, so an empty list here clears the state just as
            // OnSharedPhotosClearEffect does.
            emit(listOf(UpdateSharedImagesAction(sharedPhotoUris)))
        }
    }
}
