package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Copyright
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.IconText
import com.pelvitia.panoramax.baba.core.ui.component.SequenceDetailInfo
import com.pelvitia.panoramax.baba.core.ui.component.SequencePublishStatus
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel
import kotlin.time.Clock

@Composable
fun Header(
    sequenceDetailUiModel: SequenceDetailUiModel,
    canEditName: Boolean,
    onEditNameClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The two padding calls add to each other, giving 8 dp above and below and 8 dp at the start.
    // Merging descendants makes accessibility services read the whole header as one node. The 16
    // dp spacing only appears when there is a status line above the info block.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(vertical = 8.dp)
            .padding(start = 8.dp)
            .semantics(mergeDescendants = true) { }
    ) {

        // Only one of the two status lines is ever shown, and ownership alone picks which.
        if (sequenceDetailUiModel.isUserOwner) {
            SequencePublishStatus(
                publishStatus = sequenceDetailUiModel.publishStatus,
                totalPhotos = sequenceDetailUiModel.totalPhotos
            )
        } else {
            // With a null author nothing is drawn here, so the info block is the column's only
            // child.
            sequenceDetailUiModel.author?.let {
                IconText(
                    icon = Icons.Outlined.Copyright,
                    text = it.name,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // totalPhotos feeds both this block and the owner's status line, so the two counts shown
        // always match.
        SequenceDetailInfo(
            name = sequenceDetailUiModel.name,
            nameStyle = MaterialTheme.typography.headlineMedium,
            firstPhotoTakenAt = sequenceDetailUiModel.firstPhotoTakenAt,
            numberOfPhoto = sequenceDetailUiModel.totalPhotos,
            canEditName = canEditName,
            onEditNameClick = {
                Log.e("TEST", "onEditNameClick")
                onEditNameClick()
            }
        )
    }
}

/**
 * Draws the header twice, once in the light theme and once in the dark theme, using the owned,
 * published sample.
 */
@PreviewLightDark
@Composable
private fun HeaderPreview() {
    AppTheme {
        Header(
            sequenceDetailUiModel = sequenceDetailUiModelSample(),
            canEditName = true,
            onEditNameClick = {}
        )
    }
}

/**
 * A published sequence of the user, taken now.
 */
private fun sequenceDetailUiModelSample() = SequenceDetailUiModel(
    id = "1",
    name = "zd",
    firstPhotoTakenAt = Clock.System.now(),
    publishStatus = SequencePublishStatusUiModel.Published,
    totalPhotos = 1,
    isUserOwner = true,
    author = null,
    sendAvailability = SendAvailabilityUiModel.OK,
)
