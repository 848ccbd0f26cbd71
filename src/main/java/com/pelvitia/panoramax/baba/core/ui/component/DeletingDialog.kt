/*
 * Shows a modal progress dialog with a spinner beside the delete dialog title, sized within fixed
 * width bounds. The dialog ignores dismiss requests, so the caller closes it only by removing it
 * from composition. A themed preview renders it under AppTheme.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun DeletingDialog(
    modifier: Modifier = Modifier,
) {
    // Dismiss requests are ignored: the dialog stays until the caller removes it
    Dialog(onDismissRequest = {}) {
        // The surface stays between 280 and 560 dp wide with 28 dp rounded corners. The caller's
        // modifier is applied before this size constraint.
        Surface(
            modifier = modifier.sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            // The padding leaves out the end side, so the space after the title comes only from
            // the surface's minimum width.
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 24.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    // Start padding of 16 dp separates the title from the progress indicator.
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = stringResource(id = R.string.delete_dialog_title),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun DeletingDialogPreview() {
    AppTheme {
        DeletingDialog()
    }
}
