/*
 * Singleton effect that clears the shared photos by emitting one batch with an
 * UpdateSharedImagesAction for an empty list.
 */
package com.pelvitia.panoramax.baba.ui.statemachine.effect

import com.pelvitia.panoramax.baba.ui.MainUiState
import com.pelvitia.panoramax.baba.ui.statemachine.action.MainAction
import com.pelvitia.panoramax.baba.ui.statemachine.action.UpdateSharedImagesAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnSharedPhotosClearEffect : MainEffect {
    override fun execute(state: MainUiState): Flow<List<MainAction>> {
        return flow {
            // The reducer turns the empty list into an empty persistent list, so any earlier URIs
            // are dropped whatever the state held.
            emit(listOf(UpdateSharedImagesAction(emptyList())))
        }
    }
}
