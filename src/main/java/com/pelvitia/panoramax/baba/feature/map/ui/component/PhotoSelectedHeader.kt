/*
 * Renders the header shown for a selected photo as a column of rows: the capture date, an optional
 * link row, then either the author's name or the photo's publish status. The caller supplies the
 * viewing user's id alongside the photo, and comparing that id with the author's id decides which
 * of the last two rows appears. A private preview renders one sample photo inside AppTheme.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Copyright
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.IconText
import com.pelvitia.panoramax.baba.core.ui.component.PhotoPublishStatus
import com.pelvitia.panoramax.baba.core.ui.format.formatDateTimeMediumMedium
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.model.AuthorUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Instant

/**
 * Which final row appears depends on userId as well as the photo. A null userId with a non-null
 * author always shows the author, because null never equals the author's id.
 */
@Composable
fun PhotoSelectedHeader(
    userId: String?,
    photo: PhotoUiModel,
    modifier: Modifier = Modifier,
    isLinkedToOsm: Boolean = false,
) {
    // The 2.dp spacing sits between whichever rows are present, so the column shrinks to two rows
    // when the link row is hidden.
    Column(
        modifier = modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IconText(
            icon = Icons.Outlined.DateRange,
            text = photo.createDate.formatDateTimeMediumMedium(true),
        )
        // The link row appears only when the caller passes true. It defaults to false, so callers
        // that omit the flag never show it.
        if (isLinkedToOsm) {
            IconText(
                icon = Icons.Outlined.Link,
                text = stringResource(R.string.osm_link_linked_a11y),
            )
        }
        // Show the author only for photos taken by someone else
        if (photo.author != null && userId != photo.author.id) {
            IconText(
                icon = Icons.Outlined.Copyright,
                text = photo.author.name,
                style = MaterialTheme.typography.titleMedium,
            )
        } else {
            // This branch covers two cases: a photo with no author, and a photo whose author id
            // equals userId. For example, userId "jdoe" with author id "jdoe" shows the status
            // instead of the name.
            PhotoPublishStatus(publishStatus = photo.publishStatus)
        }
    }
}

@Preview
@Composable
private fun PhotoSelectedHeaderPreview() {
    AppTheme {
        // The preview passes userId null with author "jdoe", so it renders the author row rather
        // than the publish status. Because isLinkedToOsm is left at its default, the preview shows
        // no link row.
        PhotoSelectedHeader(
            userId = null,
            photo =
                PhotoUiModel(
                    id = "a2af973a-1d32-498d-a350-32e31ba22a38",
                    sequenceId = "collectionId",
                    isUserOwner = false,
                    nextId = null,
                    previousId = null,
                    uri = "",
                    is360 = false,
                    location = LatLng(longitude = 2.380837, latitude = 48.856933),
                    publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
                    createDate = Instant.parse("2025-01-22T15:52:45Z"),
                    author =
                        AuthorUiModel(
                            id = "jdoe",
                            name = "jdoe",
                        ),
                ),
        )
    }
}
