package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.component.DeleteIconButton
import com.pelvitia.panoramax.baba.core.ui.component.FadeTopAppBar
import com.pelvitia.panoramax.baba.core.ui.component.ResetSelectedButton
import com.pelvitia.panoramax.baba.core.ui.component.SendIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A top app bar to display on [SequenceDetailScreen]
 *
 * @param countPhotosSelected the number of photos currently selected
 * @param canSend true when the sequence can be send, false otherwise
 * @param onBackClick callback on back icon button clicked
 * @param lazyGridState the [LazyGridState] used to observe if content is scrolled or not
 * @param onUploadFileClick the callback to invoke when upload file action is triggered
 * @param onSequenceDeleteClick the callback to invoke when delete action is triggered
 * @param onSequenceSendClick the callback to invoke when send action is triggered
 * @param onResetPhotosSelectedClick the callback to invoke when reset photos selected is triggered
 * @param modifier the [Modifier] to be applied to this layout node
 */
@Composable
fun SequenceDetailTopAppBar(
    countPhotosSelected: Int,
    canSend: Boolean,
    onBackClick: () -> Unit,
    lazyGridState: LazyGridState,
    onUploadFileClick: () -> Unit,
    onSequenceDeleteClick: () -> Unit,
    onSequenceSendClick: () -> Unit,
    onResetPhotosSelectedClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing lazyGridState lets the bar react to whether the grid content is scrolled.
    FadeTopAppBar(
        lazyGridState = lazyGridState,
        modifier = modifier,
        title = {
            if (countPhotosSelected == 0) {
                // The title shows only when nothing is selected, so the bar has no title text
                // while photos are selected.
                Text(stringResource(R.string.sequence_detail_app_bar_title))
            }
        },
        navigationIcon = {
            if (countPhotosSelected > 0) {
                // With one or more photos selected, back is replaced by the reset-selection
                // button, which receives the count. The back icon returns only when the count is 0
                // again.
                ResetSelectedButton(countPhotosSelected, onResetPhotosSelectedClick)
            } else {
                BackNavigationIconButton(onBackClick)
            }
        },
        actions = {
            if (countPhotosSelected == 0 && canSend) {
                // All three actions share one condition. With any photo selected, or when canSend
                // is false, upload and delete are hidden too, not only send, which leaves the bar
                // with no actions.
                UploadFileIconButton(onUploadFileClick)
                DeleteIconButton(
                    onSequenceDeleteClick,
                    stringResource(R.string.sequence_delete_sequence_a11y),
                )
                SendIconButton(
                    onSequenceSendClick,
                    stringResource(R.string.sequence_send_sequence_a11y),
                )
            }
        },
    )
}

@Preview
@Composable
private fun SequenceDetailTopAppBarPreview() {
    AppTheme {
        SequenceDetailTopAppBar(
            countPhotosSelected = 0,
            canSend = true,
            onBackClick = {},
            lazyGridState = rememberLazyGridState(),
            onUploadFileClick = {},
            onSequenceDeleteClick = {},
            onSequenceSendClick = {},
            onResetPhotosSelectedClick = {},
        )
    }
}

@Preview
@Composable
private fun SequenceDetailTopAppBarCannotSendPreview() {
    // With canSend false, this preview shows only the title and back button, with no actions.
    AppTheme {
        SequenceDetailTopAppBar(
            countPhotosSelected = 0,
            canSend = false,
            onBackClick = {},
            lazyGridState = rememberLazyGridState(),
            onUploadFileClick = {},
            onSequenceDeleteClick = {},
            onSequenceSendClick = {},
            onResetPhotosSelectedClick = {},
        )
    }
}
