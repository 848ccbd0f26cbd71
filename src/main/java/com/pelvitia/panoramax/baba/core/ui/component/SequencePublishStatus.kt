/*
 * Renders a rounded pill showing a sequence's publish state as a localized label, plus a
 * "published/total" photo count for the Sending and Failure states. The composable gets its
 * background color and label from two private extension functions. Each maps every
 * SequencePublishStatusUiModel state through a `when` with no `else` branch, so a new state must
 * be added to both or the code won't compile.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SequencePublishStatus(
    publishStatus: SequencePublishStatusUiModel,
    totalPhotos: Int,
    modifier: Modifier = Modifier,
) {
    // Only Failure and Sending carry a published count. Every other state gives null, which hides
    // the counter. For example, Sending with 10 published and totalPhotos 42 shows "10/42".
    val totalPhotosPublished = when (publishStatus) {
        is SequencePublishStatusUiModel.Failure -> publishStatus.totalPhotosPublished
        is SequencePublishStatusUiModel.Sending -> publishStatus.totalPhotosPublished
        else -> null
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = publishStatus.getColor(),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = publishStatus.getString(),
                modifier = Modifier,
            )
            // The counter text is neither clamped nor checked against totalPhotos, so it shows
            // whatever counts it is given.
            if (totalPhotosPublished != null) {
                Text(
                    text = "${totalPhotosPublished}/${totalPhotos}",
                )
            }
        }
    }
}

@Composable
private fun SequencePublishStatusUiModel.getColor(): Color = when (this) {
    SequencePublishStatusUiModel.Hidden -> MaterialTheme.colorScheme.tertiaryContainer
    SequencePublishStatusUiModel.NotSubmitted -> MaterialTheme.colorScheme.tertiaryContainer
    SequencePublishStatusUiModel.Waiting -> MaterialTheme.colorScheme.errorContainer
    is SequencePublishStatusUiModel.Sending -> MaterialTheme.colorScheme.errorContainer
    SequencePublishStatusUiModel.Published -> MaterialTheme.colorScheme.primaryContainer
    is SequencePublishStatusUiModel.Failure -> MaterialTheme.colorScheme.error
    SequencePublishStatusUiModel.WaitingForProcess -> MaterialTheme.colorScheme.errorContainer
}

@Composable
private fun SequencePublishStatusUiModel.getString(): String = when (this) {
    SequencePublishStatusUiModel.Hidden -> stringResource(R.string.common_publish_status_hidden)
    SequencePublishStatusUiModel.NotSubmitted -> stringResource(R.string.common_publish_status_not_submitted)
    SequencePublishStatusUiModel.Waiting -> stringResource(R.string.common_publish_status_waiting)
    is SequencePublishStatusUiModel.Sending -> stringResource(R.string.common_publish_status_sending)
    SequencePublishStatusUiModel.Published -> stringResource(R.string.common_publish_status_published)
    is SequencePublishStatusUiModel.Failure -> stringResource(R.string.common_publish_status_failure)
    SequencePublishStatusUiModel.WaitingForProcess -> stringResource(R.string.common_publish_status_waiting_for_process)
}

/**
 * The preview uses Hidden, which carries no count, so the counter never appears here.
 */
@Preview
@Composable
private fun SequencePublishStatusPreview() {
    AppTheme {
        SequencePublishStatus(
            publishStatus = SequencePublishStatusUiModel.Hidden,
            totalPhotos = 42,
        )
    }
}
