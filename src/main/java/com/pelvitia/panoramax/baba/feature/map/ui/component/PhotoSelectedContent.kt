/*
 * Shows a published photo's copy actions: a title above a full-width row of two CopyButton calls,
 * each given an icon, a label and the value to copy. The first carries the photo id and the second
 * carries its sequence id. For any status other than PUBLISHED the composable emits nothing, so it
 * takes no space. A preview renders it with a published sample photo.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Instant

@Composable
fun PhotoSelectedContent(
    photo: PhotoUiModel,
    modifier: Modifier = Modifier
) {
    // Only PUBLISHED counts; every other status value leaves isPublished false and hides the whole
    // block.
    val isPublished = photo.publishStatus == PhotoPublishStatusUiModel.PUBLISHED

    // Copy actions are only offered once the photo is published
    if (isPublished) {
        // The caller's modifier goes on this Column, so it has no effect while nothing is emitted;
        // 8dp top and 12dp side padding are added after it.
        Column(
            modifier = modifier
                .padding(top = 8.dp)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.map_copy_id),
                style = MaterialTheme.typography.titleMedium
            )
            // SpaceEvenly gives equal gaps around the two buttons across the full row width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                CopyButton(Icons.Outlined.Image, stringResource(R.string.map_copy_photo), photo.id)
                CopyButton(Icons.Outlined.PhotoLibrary, stringResource(R.string.map_copy_sequence), photo.sequenceId)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PhotoSelectedContentPreview() {
    AppTheme {
        // The sample uses PUBLISHED so the buttons appear; any other status would render an empty
        // preview.
        PhotoSelectedContent(
            PhotoUiModel(
                id = "abc-123", sequenceId = "seq-456", isUserOwner = true,
                nextId = null, previousId = null, uri = "", is360 = false,
                location = LatLng(latitude = 48.8566, longitude = 2.3522),
                createDate = Instant.parse("2026-02-28T23:00:00Z"), author = null,
                publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
            )
        )
    }
}
