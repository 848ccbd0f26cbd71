/*
 * Renders the instance-cards error view for a preview, fed an error UI state whose reason is the
 * internet value.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.ErrorReasonUiModel

private val instanceCardsErrorPreview: @Composable () -> Unit = {
    InstanceCardsError(uiState = InstanceSelectionUiState.Error(reason = ErrorReasonUiModel.INTERNET))
}
