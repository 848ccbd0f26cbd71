/*
 * Renders one sequence as a clickable card: a thumbnail with its photo count, the name and
 * first-photo time, then a row with publish status, an optional missing-location badge and an OSM
 * link icon. A sequence counts as selectable only when it is not submitted or has failed, and that
 * flag, together with the multi-selection mode, decides which gestures fire and what is drawn on
 * top. Taps always report ownership and id to the caller, while a long press starts selection only
 * outside multi-selection mode. In multi-selection mode, selectable cards show a check circle and
 * the others are dimmed.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.CircleCheck
import com.pelvitia.panoramax.baba.core.ui.component.SequenceDetailInfo
import com.pelvitia.panoramax.baba.core.ui.component.SequencePublishStatus
import com.pelvitia.panoramax.baba.core.ui.component.TotalPhotos
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import java.util.UUID
import kotlin.time.Instant

@Composable
fun SequenceCard(
    selected: Boolean,
    sequence: SequenceUiModel,
    selectionMultipleEnable: Boolean,
    onClick: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    onLongClick: (sequenceId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here in composition because the long-click lambda runs later, outside any composable
    // scope.
    val haptic = LocalHapticFeedback.current
    // Seules les séquences non soumises ou en échec sont sélectionnables
    val selectable =
        sequence.publishStatus == SequencePublishStatusUiModel.NotSubmitted ||
            sequence.publishStatus is SequencePublishStatusUiModel.Failure
    // Clipping before combinedClickable keeps the ripple inside the card's rounded shape instead
    // of its bounding box.
    val clippedModifier = modifier.clip(CardDefaults.shape)
    // With multi-selection off, every card reacts. With it on, a card whose status is neither
    // NotSubmitted nor Failure is disabled, so it ignores both taps and long presses.
    val clickyModifier =
        clippedModifier.combinedClickable(
            enabled = !selectionMultipleEnable || selectable,
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = { onClick(sequence.isUserOwner, sequence.id) },
            onLongClick = {
                if (selectable && !selectionMultipleEnable) {
                    // Feedback fires before the callback and only when the long press is actually
                    // acted on.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick(sequence.id)
                }
            },
        )
    // The primary-colored 2dp border appears only when the card is selected, whatever the
    // selection mode.
    Card(
        modifier = clickyModifier,
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        content = {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // check and overlay are only attached in multi-selection mode, and only one of
                // them at a time.
                val (image, detail, check, overlay) = createRefs()
                // Thumbnail on the start side, 110dp wide and as tall as the card, with the photo
                // count in its top-end corner.
                Box(
                    modifier = Modifier.constrainAs(image, ImageConstraints),
                ) {
                    // Decorative image with no description. Crop fills the box and trims whatever
                    // overflows its aspect ratio.
                    AsyncImage(
                        model = sequence.photoThumbUri,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    TotalPhotos(
                        totalPhotos = sequence.totalPhotos,
                        modifier = Modifier.padding(4.dp).align(Alignment.TopEnd),
                        isLimited = false,
                    )
                }
                Column(
                    modifier = Modifier.padding(8.dp).constrainAs(detail, TextConstraints(image)),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    SequenceDetailInfo(
                        name = sequence.name,
                        firstPhotoTakenAt = sequence.firstPhotoTakenAt,
                    )
                    // Takes up any leftover height so the status row sits at the bottom of the
                    // column when the column is taller than its content.
                    Spacer(Modifier.weight(1f))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        SequencePublishStatus(
                            publishStatus = sequence.publishStatus,
                            totalPhotos = sequence.totalPhotos,
                        )
                        // The badge appears only when some photos lack a location.
                        if (sequence.missingLocationPercent > 0) {
                            MissingLocationBadge(percent = sequence.missingLocationPercent)
                        }
                        if (sequence.isLinkedToOsm) {
                            // The link state is shown visually only by this icon, so its
                            // description carries it for screen readers.
                            Icon(
                                Icons.Outlined.Link,
                                contentDescription = stringResource(R.string.osm_link_linked_a11y),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
                if (selectionMultipleEnable) {
                    // A selectable card shows its checked state. Any other card gets a 30% scrim
                    // over the whole card, matching its disabled click handling.
                    if (selectable) {
                        CircleCheck(
                            checked = selected,
                            modifier = Modifier.constrainAs(check, TopEndConstraints).padding(4.dp),
                        )
                    } else {
                        Box(
                            modifier = Modifier.constrainAs(overlay, FillParentConstraints)
                                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f)),
                        )
                    }
                }
            }
        },
    )
}

@Composable
@PreviewLightDark
private fun SequenceCardPreview() {
    // Wrapped in AppTheme so MaterialTheme colors such as primary and scrim resolve.
    // PreviewLightDark renders it in both schemes.
    AppTheme {
        // Uses a selectable, unselected sequence outside multi-selection mode, with no thumbnail.
        // It shows the badge, because 3 is above 0, and the link icon. The callbacks do nothing.
        SequenceCard(
            selected = false,
            sequence =
                SequenceUiModel(
                    id = UUID.randomUUID().toString(),
                    name = "Titre onze",
                    firstPhotoTakenAt = Instant.fromEpochMilliseconds(1705305600000L),
                    totalPhotos = 120,
                    missingLocationPercent = 3,
                    photoThumbUri = null,
                    isUserOwner = true,
                    publishStatus = SequencePublishStatusUiModel.NotSubmitted,
                    isLinkedToOsm = true,
                ),
            selectionMultipleEnable = false,
            onClick = { _, _ -> },
            onLongClick = {},
        )
    }
}
