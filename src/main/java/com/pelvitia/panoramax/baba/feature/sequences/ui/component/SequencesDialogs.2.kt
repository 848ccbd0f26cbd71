package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelvitia.panoramax.baba.core.ui.component.DeletingDialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

/**
 * Shows the dialog that matches uiState.dialogState. A dialog stays on screen until the caller
 * changes that state, because confirm and dismiss only call back out.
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
    // Send and delete dialogs take their count from the current selection, so an empty selection
    // shows zero. Deleting gets no dismiss callback, so it cannot be closed from here.
    when (uiState.dialogState) {
        is SequencesDialogState.Closed -> Unit
        is SequencesDialogState.SendSequences -> SendSequencesAlertDialog(
            onConfirmClick = onConfirmSendSequencesClick,
            onDismiss = onDismissDialog,
            count = uiState.sequenceIdsSelected.size,
            modifier = modifier
        )

        is SequencesDialogState.SendAllSequences -> SendAllSequencesAlertDialog(
            onConfirmClick = onConfirmSendAllSequencesClick,
            onDismiss = onDismissDialog,
            modifier = modifier
        )

        is SequencesDialogState.DeleteSequences -> DeleteSequencesAlertDialog(
            onConfirmClick = onConfirmDeleteSequencesClick,
            onDismiss = onDismissDialog,
            count = uiState.sequenceIdsSelected.size,
            modifier = modifier
        )

        is SequencesDialogState.Deleting -> DeletingDialog()
        is SequencesDialogState.CanNotSendSequencesEmpty -> CanNotSendSequencesEmptyAlertDialog(
            onDismiss = onDismissDialog,
            modifier = modifier
        )
    }
}

@PreviewApp
@Composable
private fun SequencesDialogsPreview() = AppTheme {
    // What this preview draws depends only on the dialogState of Loading.
    SequencesDialogs(
        uiState = SequencesUiState.Loading,
        onConfirmSendAllSequencesClick = {},
        onConfirmSendSequencesClick = {},
        onConfirmDeleteSequencesClick = {},
        onDismissDialog = {},
    )
}
