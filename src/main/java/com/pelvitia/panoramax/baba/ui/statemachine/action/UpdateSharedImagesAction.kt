/*
 * Reducer step that replaces the shared photo URIs in MainUiState with the list this action
 * carries.
 */
package com.pelvitia.panoramax.baba.ui.statemachine.action

import com.pelvitia.panoramax.baba.ui.MainUiState
import kotlinx.collections.immutable.toPersistentList

data class UpdateSharedImagesAction(val sharedPhotoUris: List<String>) : MainAction {
    override fun reduce(state: MainUiState): MainUiState {
        // The list is stored as an immutable persistent list with order and duplicates kept; an
        // empty list clears the shared photos.
        return state.copy(sharedPhotoUris = sharedPhotoUris.toPersistentList())
    }
}
