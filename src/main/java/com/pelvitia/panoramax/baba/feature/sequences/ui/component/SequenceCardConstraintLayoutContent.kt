/*
 * Lays out one sequence card inside a ConstraintLayout. On the left is a square thumbnail with its
 * photo count, and the sequence details fill the rest. When multiple selection is on, the card
 * adds either a check circle at the top end or a dimming scrim over the whole card. The class
 * holds everything the content needs and is invoked like a composable; each call writes the shared
 * tracker, resets the scope, re-creates the references and re-declares every constraint. The
 * owning layout supplies the tracker, scope and callback, and the callback fires only when the
 * helper hash changes.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.CircleCheck
import com.pelvitia.panoramax.baba.core.ui.component.SequenceDetailInfo
import com.pelvitia.panoramax.baba.core.ui.component.SequencePublishStatus
import com.pelvitia.panoramax.baba.core.ui.component.TotalPhotos
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel

/**
 * The scope is emptied and refilled on every invocation. The selected value is read only when both
 * selection flags are true.
 */
class SequenceCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val selectionMultipleEnable: Boolean,
    private val selectable: Boolean,
    private val selected: Boolean,
    private val sequence: SequenceUiModel,
) {
    @Composable
    operator fun invoke() {
        // Assigning the tracker on every composition writes to the shared state, so whatever reads
        // it can tell the content was composed again.
        contentTracker.value = Unit
        // The hash is captured before the reset so it can be compared with the one produced by the
        // constraints declared below.
        val previousHelpersHashCode = scope.helpersHashCode
        // Clearing the scope drops the references and constraints from the previous pass;
        // otherwise each recomposition would keep adding new references.
        scope.reset()
        with(scope) {
            // All four references are created on every call, in the same order, even when the
            // check or overlay is not emitted.
            val imageRef: ConstrainedLayoutReference = createRef()
            val detailRef: ConstrainedLayoutReference = createRef()
            val checkRef: ConstrainedLayoutReference = createRef()
            val overlayRef: ConstrainedLayoutReference = createRef()

            Box(
                modifier = Modifier.constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                    // Height spans the parent top to bottom and the 1:1 ratio copies it into the
                    // width, so a 96dp tall card gets a 96x96dp thumbnail.
                    width = Dimension.ratio("1:1")
                }
            ) {
                AsyncImage(
                    sequence.photoThumbUri,
                    null,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop
                )
                TotalPhotos(
                    sequence.totalPhotos,
                    Modifier.padding(4.dp).align(Alignment.TopEnd),
                    false
                )
            }

            Column(
                modifier = Modifier.padding(8.dp).constrainAs(detailRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(imageRef.end)
                    end.linkTo(parent.end)
                    // With fill-to-constraints the column width is the card width minus the
                    // thumbnail width.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                SequenceDetailInfo(
                    sequence.name,
                    firstPhotoTakenAt = sequence.firstPhotoTakenAt
                )
                // The column height is fixed by its constraints, so this weighted spacer pushes
                // the status row to the bottom.
                Spacer(Modifier.weight(1.0f))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SequencePublishStatus(
                        sequence.publishStatus,
                        sequence.totalPhotos
                    )
                    // The badge appears only for a positive percentage; zero shows nothing.
                    if (sequence.missingLocationPercent > 0) {
                        MissingLocationBadge(sequence.missingLocationPercent)
                    }
                    if (sequence.isLinkedToOsm) {
                        Icon(
                            Icons.Outlined.Link,
                            stringResource(R.string.osm_link_linked_a11y),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }

            // Outside multiple selection, neither the check nor the overlay is emitted.
            if (selectionMultipleEnable) {
                if (selectable) {
                    CircleCheck(
                        selected,
                        Modifier.constrainAs(checkRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }.padding(4.dp)
                    )
                } else {
                    // Dims the whole card when it cannot be selected
                    Box(
                        Modifier.constrainAs(overlayRef) {
                            // Linking all four sides and filling both dimensions makes the overlay
                            // cover the whole card; being emitted last, it draws over the image
                            // and details.
                            linkTo(parent.start, parent.top, parent.end, parent.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }.background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f))
                    )
                }
            }
        }
        // Notify the layout when helper constraints changed during this composition
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect defers the callback until this composition has been applied, so the owner
            // is not notified in the middle of composing.
            SideEffect(onHelpersChanged)
        }
    }
}
