package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun DeletePhotosAlertDialog(
  nbPhotosSelected: Int,
  onConfirm: () -> Unit,
  onClose: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Back or an outside tap calls onClose, like Cancel does; only Delete calls onConfirm.
  AlertDialog(
    onDismissRequest = onClose,
    confirmButton = {
      TextButton(
        onClick = onConfirm,
      ) {
        AppButtonText(text = R.string.dialog_button_delete)
      }
    },
    modifier = modifier,
    dismissButton = {
      TextButton(
        onClick = onClose,
      ) {
        AppButtonText(text = R.string.dialog_button_cancel)
      }
    },
    title = {
      if (nbPhotosSelected == 1) {
        Text(stringResource(R.string.sequence_delete_photos_title_one))
      } else {
        // The count is passed twice, filling two format arguments.
        Text(
          stringResource(
            R.string.sequence_delete_photos_title_many,
            nbPhotosSelected,
            nbPhotosSelected,
          ),
        )
      }
    },
    text = {},
  )
}

@PreviewComponent
@Composable
private fun DeletePhotosAlertDialogPreview() {
  AppTheme {
    DeletePhotosAlertDialog(
      nbPhotosSelected = 9,
      onClose = {},
      onConfirm = {},
    )
  }
}
