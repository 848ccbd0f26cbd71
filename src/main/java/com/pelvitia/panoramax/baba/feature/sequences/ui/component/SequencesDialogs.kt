/*
 * Turns the dialog state of the sequences screen into at most one dialog and passes the caller's
 * confirm and dismiss lambdas through to it. Both the dialog kind and the selected-sequence count
 * shown by the send and delete dialogs are read from the one SequencesUiState passed in.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.DeletingDialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

/**
 * Holds no state of its own: the dialog is chosen from uiState on every recomposition, so a dialog
 * goes away only when the caller changes dialogState, for example after onDismissDialog.
 */
@Composable
internal fun SequencesDialogs(
    uiState: SequencesUiState,
    onConfirmSendAllSequencesClick: () -> Unit,
    onConfirmSendSequencesClick: () -> Unit,
    onConfirmDeleteSequencesClick: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Closed draws nothing, and Deleting shows DeletingDialog with no callback and without the
    // caller's modifier. The send and delete dialogs get sequenceIdsSelected.size, so three
    // selected ids show a count of 3.
    when (uiState.dialogState) {
        is SequencesDialogState.Closed -> Unit
        is SequencesDialogState.SendSequences -> SendSequencesAlertDialog(
            onConfirm = onConfirmSendSequencesClick,
            onClose = onDismissDialog,
            nbSequencesSelected = uiState.sequenceIdsSelected.size,
            modifier = modifier
        )

        is SequencesDialogState.SendAllSequences -> SendAllSequencesAlertDialog(
            onConfirm = onConfirmSendAllSequencesClick,
            onClose = onDismissDialog,
            modifier = modifier
        )

        is SequencesDialogState.DeleteSequences -> DeleteSequencesAlertDialog(
            onConfirm = onConfirmDeleteSequencesClick,
            onClose = onDismissDialog,
            nbSequencesSelected = uiState.sequenceIdsSelected.size,
            modifier = modifier
        )

        is SequencesDialogState.Deleting -> DeletingDialog()
        is SequencesDialogState.CanNotSendSequencesEmpty -> CanNotSendSequencesEmptyAlertDialog(
            onClose = onDismissDialog,
            modifier = modifier
        )
    }
}

/**
 * Rendered once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun SequencesDialogsPreview() = AppTheme {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // What this preview draws depends only on the dialogState of the start state. The
        // callbacks are empty lambdas, so dismiss and confirm do nothing in the preview.
        SequencesDialogs(
            uiState = SequencesUiState.start(),
            onConfirmSendAllSequencesClick = {},
            onConfirmSendSequencesClick = {},
            onConfirmDeleteSequencesClick = {},
            onDismissDialog = {},
        )
    }
}
