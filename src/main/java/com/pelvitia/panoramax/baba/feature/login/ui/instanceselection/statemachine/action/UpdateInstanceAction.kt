/*
 * Reducer action that loads a received instance list into the instance-selection screen state,
 * whatever state the screen was in before.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.collections.immutable.ImmutableList

data class UpdateInstanceAction(
    private val instances: ImmutableList<InstanceUiModel>,
) : InstanceSelectionAction {
    /**
     * Every branch ends in Loaded: Loading and Error build a new Loaded, while an existing Loaded
     * is copied, so any other fields it holds are kept and only its first property is replaced.
     */
    override fun reduce(state: InstanceSelectionUiState): InstanceSelectionUiState = when (state) {
        is InstanceSelectionUiState.Loading -> InstanceSelectionUiState.Loaded(instances)
        is InstanceSelectionUiState.Loaded -> state.copy(instances)
        is InstanceSelectionUiState.Error -> InstanceSelectionUiState.Loaded(instances)
    }
}
