/*
 * Screen state is exactly one of three cases: loading, a loaded instance list, or an error with a
 * reason.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

import com.pelvitia.panoramax.baba.feature.login.ui.model.ErrorReasonUiModel
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed class InstanceSelectionUiState {
    data object Loading : InstanceSelectionUiState()
    data class Loaded(
        val instances: ImmutableList<InstanceUiModel> = persistentListOf(),
    ) : InstanceSelectionUiState()
    data class Error(
        val reason: ErrorReasonUiModel,
    ) : InstanceSelectionUiState()
}
