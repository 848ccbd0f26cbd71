package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

/**
 * Renders the dialogs once in the light theme and once in the dark theme for the IDE preview.
 */
@PreviewLightDark
@Composable
private fun SequencesDialogsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        val state = SequencesUiState.start()
        // The callbacks are empty lambdas, so dismiss and confirm do nothing in the preview.
        SequencesDialogs(
            uiState = state,
            onDismissPendingDelete = {},
            onConfirmPendingDelete = {},
            onDismissDeleteAll = {},
            onConfirmDeleteAll = {},
        )
    }
}
