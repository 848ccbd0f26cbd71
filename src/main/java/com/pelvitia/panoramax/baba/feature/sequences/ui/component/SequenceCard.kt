package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.model.SequenceActivityUiModel
import com.pelvitia.panoramax.baba.core.ui.model.SequencePrivacyUiModel
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequences.ui.R
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import java.util.UUID

@Composable
fun SequenceCard(
    selected: Boolean,
    sequence: SequenceUiModel,
    selectionMultipleEnable: Boolean,
    onClick: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    onLongClick: (sequenceId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because a composition local can only be read during composition, not inside the
    // long-click lambda below.
    val haptic = LocalHapticFeedback.current
    // Seules les séquences non soumises ou en échec sont sélectionnables
    val selectable =
        sequence.publishStatus == SequencePublishStatusUiModel.NotSubmitted ||
            sequence.publishStatus is SequencePublishStatusUiModel.Failure
    // Clipping comes before combinedClickable so the bounded ripple follows the card's rounded
    // shape instead of a rectangle.
    val clippedModifier = modifier.clip(CardDefaults.shape)
    // In multi-select mode a card that cannot be selected is fully disabled, so neither tap nor
    // long press reaches the callbacks. Outside that mode every card stays clickable.
    val clickyModifier =
        clippedModifier.combinedClickable(
            enabled = !selectionMultipleEnable || selectable,
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = { onClick(sequence.isUserOwner, sequence.id) },
            onLongClick = {
                if (selectable && !selectionMultipleEnable) {
                    // A long press only starts a selection when the card is selectable and
                    // multi-select is not already on. Otherwise the gesture is still consumed but
                    // does nothing.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick(sequence.id)
                }
            },
        )
    // The 2dp primary border is the only visual sign of selection when the checkbox is hidden, for
    // example outside multi-select mode.
    Card(
        modifier = clickyModifier,
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        content = {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The destructuring order must match the order of the refs used below. createRefs
                // supports a limited number of components, which is enough for these five.
                val (preview, topGradient, bottomGradient, privacy, content) = createRefs()
                // The surface tint is strongest at the top (alpha 0.70), fades to 0.08 at 60% of
                // the height, then rises slightly to 0.12, so the privacy row stays readable over
                // a bright image.
                val baseBrush =
                    Brush.verticalGradient(
                        colorStops =
                            arrayOf(
                                0f to MaterialTheme.colorScheme.surface.copy(alpha = 0.70f),
                                0.6f to MaterialTheme.colorScheme.surface.copy(alpha = 0.08f),
                                1f to MaterialTheme.colorScheme.surface.copy(alpha = 0.12f),
                            ),
                    )
                // Preview image pleine largeur
                AsyncImage(
                    model = sequence.previewUrl,
                    contentDescription = sequence.title,
                    modifier =
                        Modifier
                            .constrainAs(preview) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // With the width filling the parent, the 16:9 ratio sets the
                                // height. For example, a 360dp wide card gives an image 202.5dp
                                // tall.
                                width = Dimension.fillToConstraints
                            }
                            .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop,
                )
                // Gradient TOP (chrome)
                androidx.compose.foundation.layout.Box(
                    Modifier
                        .constrainAs(topGradient) {
                            // Anchoring to both the top and bottom of the parent with
                            // fillToConstraints stretches this overlay over the whole card,
                            // including any part of the list item that runs past the image.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .background(baseBrush),
                )
                // Gradient BOTTOM (texte lisible)
                androidx.compose.foundation.layout.Box(
                    Modifier
                        .constrainAs(bottomGradient) {
                            // The fixed 120dp band is anchored to the bottom and sits under the
                            // list item text. It is declared after the top overlay, so it draws
                            // above it.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .height(120.dp)
                        .background(
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = 0.35f),
                                        Color.Black.copy(alpha = 0.70f),
                                    ),
                            ),
                        ),
                )
                // Declared after both gradients so it draws on top of them. The padding comes
                // before constrainAs, which keeps the row 12dp in from the top-end corner.
                Row(
                    modifier =
                        Modifier
                            .padding(12.dp)
                            .constrainAs(privacy) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox has no onCheckedChange, so it only shows the state. Toggling
                    // goes through the card's onClick, which gets the same arguments in both modes
                    // and leaves the decision to the caller.
                    if (selectionMultipleEnable && selectable) {
                        Checkbox(
                            checked = selected,
                            onCheckedChange = null,
                        )
                    }
                    PrivacyIconView(sequence.privacy)
                }
                // The container is transparent so the image and gradients show through. The item
                // is anchored only at the bottom and grows upward over the image.
                ListItem(
                    modifier =
                        Modifier
                            .constrainAs(content) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                                bottom.linkTo(parent.bottom)
                            },
                    leadingContent = {
                        if (sequence.publishStatus == SequencePublishStatusUiModel.Publishing) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp,
                            )
                        } else if (sequence.publishStatus == SequencePublishStatusUiModel.Submitted) {
                            Icon(
                                imageVector = Icons.Default.CloudUpload,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        } else if (sequence.publishStatus is SequencePublishStatusUiModel.Failure) {
                            Icon(
                                imageVector = Icons.Default.Error,
                                contentDescription = "Erreur",
                                tint = MaterialTheme.colorScheme.error,
                            )
                        } else if (sequence.publishStatus == SequencePublishStatusUiModel.NotSubmitted) {
                            Icon(
                                imageVector = Icons.Default.CloudOff,
                                contentDescription = "Non soumis",
                                tint = MaterialTheme.colorScheme.tertiary,
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Default.CloudDone,
                                contentDescription = "Synchronisé",
                                tint = Color.White,
                            )
                        }
                    },
                    headlineContent = {
                        val titleStyle =
                            MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold,
                            )
                        SequenceCardHeader(
                            title = sequence.title,
                            titleStyle = titleStyle,
                            createdDate = sequence.createdDate,
                            owner = sequence.owner,
                        )
                    },
                    supportingContent = {
                        Column {
                            Text(
                                text = stringResource(R.string.photo_count, sequence.nbPictures),
                                style = MaterialTheme.typography.bodySmall,
                                color =
                                    if (publishAvailable(sequence.publishStatus)) {
                                        Color.White
                                    } else {
                                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
                                    },
                            )
                            Text(
                                text =
                                    when (sequence.publishStatus) {
                                        // Statuses that are not yet on the server share one "not
                                        // synced" label, and failures get the error label. Any
                                        // other status gives an empty string, so the line is still
                                        // composed but shows nothing. The leading " • " separates
                                        // this label from the photo count.
                                        SequencePublishStatusUiModel.NotSubmitted,
                                        SequencePublishStatusUiModel.Submitted,
                                        SequencePublishStatusUiModel.Publishing,
                                        -> " • ${stringResource(R.string.not_synchro)}"

                                        is SequencePublishStatusUiModel.Failure -> " • ${stringResource(
                                            R.string.sync_error,
                                        )}"

                                        else -> ""
                                    },
                                style = MaterialTheme.typography.bodySmall,
                                color =
                                    if (publishAvailable(sequence.publishStatus)) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                                textAlign = TextAlign.Start,
                            )
                        }
                    },
                    colors =
                        ListItemDefaults.colors(
                            containerColor = Color.Transparent,
                        ),
                )
            }
        },
    )
}

/**
 * Shows one not-submitted card owned by the user, with multi-select off, in both light and dark
 * themes.
 */
@Composable
@PreviewLightDark
private fun SequenceCardPreview() {
    AppTheme {
        SequenceCard(
            selected = false,
            sequence =
                SequenceUiModel(
                    id = UUID.randomUUID().toString(),
                    previewUrl = "",
                    title = "Titre onze",
                    createdDate = 1705305600000L,
                    owner = "Jean",
                    nbPictures = 120,
                    isUserOwner = true,
                    publishStatus = SequencePublishStatusUiModel.NotSubmitted,
                    isFailure = false,
                    failureReason = "",
                    privacy = SequencePrivacyUiModel.CONNECTED_ONLY,
                    isHdOn = false,
                    latitude = 0.0,
                    longitude = 0.0,
                    activity = SequenceActivityUiModel.WALKING,
                ),
            selectionMultipleEnable = false,
            onClick = { _, _ -> },
            onLongClick = {},
        )
    }
}
