/*
 * Immutable state for the main screen: the selected hand mode plus a list of shared photo URI
 * strings, empty by default.
 */
package com.pelvitia.panoramax.baba.ui

import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MainUiState(
    val handModeUiModel: HandModeUiModel,
    val sharedPhotoUris: ImmutableList<String> = persistentListOf(),
) {
    companion object {
        /**
         * Starting state is right-handed with no shared photos.
         */
        fun start() = MainUiState(HandModeUiModel.RIGHT_HAND)
    }
}
