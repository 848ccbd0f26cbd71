/*
 * Renders the sequences screen's top app bar, switching layout on the selected count. With zero
 * selected it shows the title and a send action. With one or more selected, the title gives way to
 * a reset-selection button carrying the count, and a delete action appears. Send then shows only
 * when canSend is true. Every click is forwarded to the caller's lambdas, so selection state lives
 * with the caller and the bar holds none.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.DeleteIconButton
import com.pelvitia.panoramax.baba.core.ui.component.ResetSelectedButton
import com.pelvitia.panoramax.baba.core.ui.component.SendIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * The opt-in is required because Material3's TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SequencesTopAppBar(
    countSequencesSelected: Int,
    canSend: Boolean,
    onSequencesSendClick: () -> Unit,
    onSequencesDeleteClick: () -> Unit,
    onResetSequencesSelectedClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The checks use == 0 and > 0, so a negative count matches neither: no title, reset or delete
    // shows, and send appears only if canSend is true.
    TopAppBar(
        modifier = modifier,
        title = {
            if (countSequencesSelected == 0) Text(
                text = stringResource(R.string.sequences_app_bar_title),
            )
        },
        navigationIcon = {
            if (countSequencesSelected > 0)
                ResetSelectedButton(
                    countSelected = countSequencesSelected,
                    onClick = onResetSequencesSelectedClick,
                )
        },
        actions = {
            if (countSequencesSelected > 0)
                DeleteIconButton(
                    onSequencesDeleteClick,
                    stringResource(R.string.sequences_delete_sequence_a11y)
                )

            // Send stays available when nothing is selected, or when the selection can be sent
            if (countSequencesSelected == 0 || canSend)
                SendIconButton(
                    onSequencesSendClick,
                    stringResource(R.string.sequences_send_sequence_a11y)
                )
        }
    )
}

/**
 * This preview has 5 selected and canSend false, so it shows the reset button and delete, while
 * send is hidden.
 */
@Preview
@Composable
private fun SequencesTopAppBarPreview() {
    AppTheme {
        SequencesTopAppBar(
            countSequencesSelected = 5,
            canSend = false,
            {}, {}, {}
        )
    }
}
