/*
 * Shows a confirmation dialog before sending the selected sequences, with a title worded by how
 * many are selected. It keeps no state of its own: confirm, cancel and dismiss only call the given
 * callbacks, so the caller must hide the dialog itself.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SendSequencesAlertDialog(
  nbSequencesSelected: Int,
  onConfirm: () -> Unit,
  onClose: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // A back press or a tap outside calls onClose, the same as the cancel button.
  AlertDialog(
    modifier = modifier,
    title = {
      // Singular title for one sequence, plural otherwise
      if (nbSequencesSelected == 1) {
        Text(stringResource(R.string.sequences_send_sequences_title_one))
      } else {
        // The count fills two format arguments of the plural title; a count of zero also lands
        // here.
        Text(
          stringResource(
            R.string.sequences_send_sequences_title_many,
            nbSequencesSelected,
            nbSequencesSelected,
          ),
        )
      }
    },
    confirmButton = {
      TextButton(onClick = onConfirm) {
        Text(stringResource(R.string.sequences_send_sequences_ok))
      }
    },
    dismissButton = {
      TextButton(onClick = onClose) {
        Text(stringResource(R.string.sequences_send_sequences_cancel))
      }
    },
    onDismissRequest = onClose,
    text = {
      Text(stringResource(R.string.sequences_send_sequences_text))
    },
  )
}

@Preview
@Composable
private fun SendSequencesAlertDialogPreview() {
  AppTheme {
    // A count of 5 shows the plural title branch.
    SendSequencesAlertDialog(
      nbSequencesSelected = 5,
      onConfirm = {},
      onClose = {},
    )
  }
}
