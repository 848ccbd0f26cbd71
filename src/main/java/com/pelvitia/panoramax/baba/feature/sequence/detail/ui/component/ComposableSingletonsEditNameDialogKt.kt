/*
 * Keeps fixed composable contents for the sequence-name edit dialog: the name field's label and
 * placeholder, the confirm and cancel button labels, and one sample dialog call. Each text is read
 * from string resources when it is composed, so it follows the current locale, and none of these
 * lambdas holds state.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.pelvitia.panoramax.baba.core.ui.R

internal object `ComposableSingletons$EditNameDialogKt` {
  internal val `lambda$738285849`: @Composable () -> Unit =
      {
            Text(text = stringResource(R.string.sequence_detail_update_sequence_name_label))
          }

  internal val `lambda$1082849208`: @Composable () -> Unit =
      {
            Text(text =
                stringResource(R.string.sequence_detail_update_sequence_name_placeholder))
          }

  /**
   * Typed as a RowScope extension because Modifier.align(Alignment.CenterVertically) is only
   * reachable inside a row scope, where it centres the label vertically in the calling row.
   */
  internal val `lambda$-644498449`: @Composable RowScope.() -> Unit =
      {
            Text(
                text = stringResource(R.string.sequence_detail_update_sequence_name_dialog_confirm),
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                textAlign = TextAlign.Center,
            )
          }

  /**
   * The error colour is read from the surrounding MaterialTheme at composition time, so the cancel
   * label follows whichever colour scheme is active.
   */
  internal val `lambda$1608856636`: @Composable RowScope.() -> Unit =
      {
            Text(
                text = stringResource(R.string.sequence_detail_update_sequence_name_dialog_cancel),
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = MaterialTheme.colorScheme.error,
            )
          }

  /**
   * Passes the fixed name "name" and empty callbacks, so confirming or dismissing changes nothing.
   */
  internal val `lambda$527680947`: @Composable () -> Unit =
      {
            EditNameDialog(currentName = "name", onConfirm = {}, onDismiss = {})
          }
}
