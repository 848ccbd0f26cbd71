/*
 * Builds the body of a sequence card inside a ConstraintLayout: a cropped thumbnail with its photo
 * count, a detail column with name, date, publish status and optional badges, and, in multi-select
 * mode, either a check mark or a dimming overlay. The constructor holds the layout state passed in
 * by the caller, and invoking the instance as a composable runs the content. Each run marks the
 * content as composed, resets the scope, creates fresh references, places the children, and then
 * registers a side effect built from the scope, the start and end states and the channel.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.CircleCheck
import com.pelvitia.panoramax.baba.core.ui.component.SequenceDetailInfo
import com.pelvitia.panoramax.baba.core.ui.component.SequencePublishStatus
import com.pelvitia.panoramax.baba.core.ui.component.TotalPhotos
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel

import kotlinx.coroutines.channels.Channel

/** ConstraintLayout content of [SequenceCard]. */
class SequenceCardConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val selectionMultipleEnable: Boolean,
    private val selectable: Boolean,
    private val selected: Boolean,
    private val sequence: SequenceUiModel,
) {
    @Composable
    operator fun invoke() {
        // Mark the content as composed and record where the composition came from.
        contentTracker.value = Unit
        // A source recorded earlier is kept; only an unset source becomes Content.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting before any createRef call makes the references start from a clean scope on
        // every recomposition; without it, references from earlier passes would add up.
        scope.reset()

        with(scope) {
            val image = createRef()
            val detail = createRef()
            val check = createRef()
            val overlay = createRef()

            // No key is given, so the same constraint object is reused across recompositions.
            val imageConstraint = remember {
                SequenceCardImageConstraint
            }
            Box(
                modifier = Modifier.constrainAs(image, imageConstraint),
            ) {
                AsyncImage(
                    photoUri = sequence.photoThumbUri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The count sits in the top-end corner over the cropped thumbnail, padded 4dp from
                // the edges.
                TotalPhotos(
                    count = sequence.totalPhotos,
                    modifier = Modifier.padding(4.dp).align(Alignment.TopEnd),
                    false,
                )
            }

            // Keyed on the image reference, so a new image reference also produces a new detail
            // constraint, which places the column relative to that reference.
            val detailConstraint = remember(image) {
                SequenceDetailConstraint(image)
            }
            Column(
                modifier = Modifier.padding(8.dp).constrainAs(detail, detailConstraint),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                SequenceDetailInfo(
                    name = sequence.name,
                    creationDate = sequence.firstPhotoTakenAt,
                )
                // The weighted spacer takes the leftover height, so the status row sits at the
                // bottom of the column and the name and date stay at the top.
                Spacer(Modifier.weight(1f))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    SequencePublishStatus(
                        status = sequence.publishStatus,
                        totalPhotos = sequence.totalPhotos,
                    )
                    // The badge appears only for a positive percentage, so 0 shows nothing.
                    if (sequence.missingLocationPercent > 0) {
                        MissingLocationBadge(missingPercent = sequence.missingLocationPercent)
                    }
                    if (sequence.isLinkedToOsm) {
                        // The icon has an accessibility description, so screen readers announce
                        // the link even though it carries no text.
                        Icon(
                            Icons.Outlined.Link,
                            contentDescription = stringResource(R.string.osm_link_linked_a11y),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }

            // Nothing is drawn here unless multiple selection is on. A selectable card then gets a
            // check, and any other card gets a scrim at 30% alpha that dims it.
            if (selectionMultipleEnable) {
                if (selectable) {
                    val checkConstraint = remember {
                        SequenceCardCheckConstraint
                    }
                    CircleCheck(
                        selected = selected,
                        modifier = Modifier.constrainAs(check, checkConstraint).padding(4.dp),
                    )
                } else {
                    val overlayConstraint = remember {
                        SequenceCardOverlayConstraint
                    }
                    Box(
                        modifier = Modifier.constrainAs(overlay, overlayConstraint)
                            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f)),
                    )
                }
            }
        }
        // The effect is rebuilt only when the scope or channel changes. SideEffect runs it after
        // every successful composition.
        val effect = remember(scope, channel) {
            SequenceCardLayoutEffect(scope, start, end, channel)
        }
        SideEffect(effect)
    }
}
