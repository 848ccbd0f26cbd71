/*
 * Reducer action that moves the instance-selection state to Error, carrying the given reason.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.ErrorReasonUiModel

class UpdateInstanceErrorAction(
    private val reason: ErrorReasonUiModel,
) : InstanceSelectionAction {
    /**
     * The result does not depend on the prior state: Loading, Loaded and Error all become a new
     * Error, so a loaded list is dropped and an older reason is replaced.
     */
    override fun reduce(state: InstanceSelectionUiState): InstanceSelectionUiState = when (state) {
        is InstanceSelectionUiState.Loading -> InstanceSelectionUiState.Error(reason)
        is InstanceSelectionUiState.Loaded -> InstanceSelectionUiState.Error(reason)
        is InstanceSelectionUiState.Error -> InstanceSelectionUiState.Error(reason)
    }
}
