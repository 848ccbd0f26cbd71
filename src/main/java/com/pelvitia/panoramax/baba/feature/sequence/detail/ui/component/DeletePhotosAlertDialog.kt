/*
 * Asks the user to confirm deleting the selected photos in a Material 3 alert dialog, with a
 * singular or plural title chosen from the selection count. The dialog never hides itself, so the
 * caller decides whether it is shown and must remove it in both callbacks.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun DeletePhotosAlertDialog(
  nbPhotosSelected: Int,
  onConfirm: () -> Unit,
  onClose: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Cancel, back press and tapping outside all call onClose, so any dismissal counts as a cancel.
  AlertDialog(
    onDismissRequest = onClose,
    confirmButton = {
      TextButton(
        onClick = onConfirm,
      ) {
        Text(stringResource(R.string.sequence_delete_photos_ok))
      }
    },
    modifier = modifier,
    dismissButton = {
      TextButton(
        onClick = onClose,
      ) {
        Text(stringResource(R.string.sequence_delete_photos_cancel))
      }
    },
    title = {
      if (nbPhotosSelected == 1) {
        Text(stringResource(R.string.sequence_delete_photos_title_one))
      } else {
        // The count is passed as both format arguments, so with 9 selected each of those arguments
        // is 9.
        Text(
          stringResource(
            R.string.sequence_delete_photos_title_many,
            nbPhotosSelected,
            nbPhotosSelected,
          ),
        )
      }
    },
    text = {
      Text(stringResource(R.string.sequence_delete_photos_text))
    },
  )
}

@PreviewLightDark
@Composable
private fun DeletePhotosAlertDialogPreview() {
  AppTheme {
    // A count of 9 makes the preview show the plural title.
    DeletePhotosAlertDialog(
      nbPhotosSelected = 9,
      onClose = {},
      onConfirm = {},
    )
  }
}
