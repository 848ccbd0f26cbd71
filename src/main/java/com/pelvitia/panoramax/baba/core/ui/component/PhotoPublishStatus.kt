/*
 * Shows a photo's publish status as a rounded pill with a colored background and a localized
 * label. The public composable takes both from two private mappings: one picks a theme color, the
 * other a string resource, each keyed on the same status. A preview renders the not-submitted
 * state.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun PhotoPublishStatus(publishStatus: PhotoPublishStatusUiModel, modifier: Modifier = Modifier) {
    // Surface derives the text color from the background color, so each status's label gets a
    // matching foreground color.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = getColor(publishStatus),
    ) {
        // Only horizontal padding is applied, so the pill's height follows the text's line height.
        Text(text = getString(publishStatus), modifier = Modifier.padding(horizontal = 12.dp))
    }
}

@Composable
private fun getColor(publishStatus: PhotoPublishStatusUiModel): Color =
    when (publishStatus) {
        // This when has no else branch, so a new status value must be given a color here before
        // the code compiles.
        PhotoPublishStatusUiModel.NOT_SUBMITTED -> MaterialTheme.colorScheme.tertiaryContainer
        PhotoPublishStatusUiModel.PUBLISHED -> MaterialTheme.colorScheme.primaryContainer
        // The failure status uses the full error color rather than a container color, so it stands
        // out more than the other two.
        PhotoPublishStatusUiModel.FAILURE -> MaterialTheme.colorScheme.error
    }

@Composable
private fun getString(publishStatus: PhotoPublishStatusUiModel): String =
    when (publishStatus) {
        // Each status has its own resource, so labels follow the device locale.
        PhotoPublishStatusUiModel.NOT_SUBMITTED -> stringResource(R.string.common_publish_status_not_submitted)
        PhotoPublishStatusUiModel.PUBLISHED -> stringResource(R.string.common_publish_status_published)
        PhotoPublishStatusUiModel.FAILURE -> stringResource(R.string.common_publish_status_failure)
    }

@Preview(showBackground = true)
@Composable
private fun PhotoPublishStatusPreview() {
    // Wrapping the preview in AppTheme makes it use the app's color scheme.
    AppTheme {
        PhotoPublishStatus(PhotoPublishStatusUiModel.NOT_SUBMITTED)
    }
}
