/*
 * Draws the bottom sheet for linking photos to OSM elements. It reads everything from an
 * OsmLinkUiState and reports each user action through a callback, never changing state itself. The
 * step value picks the header label, the middle section and the primary button. The pending-link
 * summary, send button and login button depend on pendingLinks and isOsmLogged instead, but all
 * three are hidden during SENDING. Annotate buttons appear only when the state's photoAnnotation
 * flag is set. A preview renders the SELECTING_PHOTOS step.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.icon.AppIcons
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.OsmLinkUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkStepUiModel

/** Maximum height of the scrollable element list. */
private val LIST_MAX_HEIGHT = 220.dp

/** Size of the pending-link thumbnail shown in the summary panel. */
private val PENDING_THUMBNAIL_SIZE = 32.dp

/** Max pending links listed in the summary. */
private const val MAX_PENDING_SHOWN = 20

/**
 * Bottom panel for linking photos to OSM elements. Renders the current step of the
 * feature: photo selection confirmation, element picker, and batch send.
 */
@Composable
fun OsmLinkPanel(
    uiState: OsmLinkUiState,
    onValidateSelection: () -> Unit,
    onElementClick: (String) -> Unit,
    onNewSelection: () -> Unit,
    onRemovePendingLink: (String) -> Unit,
    onSendClick: () -> Unit,
    onLoginClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {},
    onRemoveSelectedPhoto: (String) -> Unit = {},
    onAnnotateClick: (photoId: String, elementKey: String?) -> Unit = { _, _ -> },
) {
    // Turns the two-argument annotate callback into the one-argument form that the selected-photo
    // strip takes, always passing a null element key. The remember keyed on onAnnotateClick keeps
    // the same lambda across recompositions until the caller supplies a new callback. When
    // photoAnnotation is false the value is null and the strip gets no annotate callback.
    val annotate: ((String) -> Unit)? =
        if (uiState.photoAnnotation) remember(onAnnotateClick) { { photoId: String -> onAnnotateClick(photoId, null) } } else null
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        color = MaterialTheme.colorScheme.background,
        shadowElevation = 6.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Header row: step label, help and close buttons.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This when has no else branch, so it must cover every OsmLinkStepUiModel value;
                // adding a new step will not compile until it gets a label here. OFF shares the
                // select-photos label.
                val headerLabel =
                    when (uiState.step) {
                        OsmLinkStepUiModel.OFF, OsmLinkStepUiModel.SELECTING_PHOTOS ->
                            stringResource(R.string.osm_link_select_photos)
                        OsmLinkStepUiModel.LOADING_ELEMENTS -> stringResource(R.string.osm_link_loading)
                        // The selected photo count is the format argument, so with three selected
                        // photos the string resource is formatted with 3.
                        OsmLinkStepUiModel.CHOOSING_ELEMENT ->
                            stringResource(R.string.osm_link_choose_element, uiState.selectedPhotos.size)
                        OsmLinkStepUiModel.SENDING -> stringResource(R.string.osm_link_sending)
                    }
                Text(
                    text = headerLabel,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // onHelpClick defaults to an empty lambda, so the help button is drawn even when
                // the caller passes no handler.
                IconButton(onClick = onHelpClick) {
                    Icon(
                        imageVector = AppIcons.HelpOutline,
                        contentDescription = stringResource(R.string.osm_link_help_a11y),
                    )
                }
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = AppIcons.Close,
                        contentDescription = stringResource(R.string.osm_link_cancel),
                    )
                }
            }

            // Selections — shown while SELECTING_PHOTOS and CHOOSING_ELEMENT.
            if (uiState.step == OsmLinkStepUiModel.SELECTING_PHOTOS) {
                // The selected count sits beside a small spinner that shows only while
                // isLoadingPhoto is true.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = stringResource(R.string.osm_link_selected_count, uiState.selectedPhotos.size),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    if (uiState.isLoadingPhoto) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    }
                }
                // The strip is skipped when nothing is selected. Only here does it get the remove
                // callback, so photos can be removed from the selection only during
                // SELECTING_PHOTOS.
                if (uiState.selectedPhotos.isNotEmpty()) {
                    OsmLinkSelectedPhotos(
                        photos = uiState.selectedPhotos,
                        onRemoveClick = onRemoveSelectedPhoto,
                        onAnnotateClick = annotate,
                    )
                }
            }

            if (uiState.step == OsmLinkStepUiModel.CHOOSING_ELEMENT) {
                // In CHOOSING_ELEMENT the strip is shown with no emptiness check and no remove
                // callback, so the selection is read-only apart from annotation.
                OsmLinkSelectedPhotos(
                    photos = uiState.selectedPhotos,
                    onAnnotateClick = annotate,
                )
                // The hint row carries its own spinner, driven by isLoadingView rather than
                // isLoadingPhoto.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = stringResource(R.string.osm_link_view_hint),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    if (uiState.isLoadingView) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    }
                }
            }

            // Modifier.align here comes from the enclosing Column's scope and centers the spinner
            // horizontally.
            if (uiState.step == OsmLinkStepUiModel.LOADING_ELEMENTS) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
            if (uiState.step == OsmLinkStepUiModel.SENDING) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }

            // When the element list is empty, nothing is drawn in its place. Each row reports only
            // the element's key through onElementClick, and isExisting mirrors
            // isLinkedToSelection.
            if (uiState.step == OsmLinkStepUiModel.CHOOSING_ELEMENT && uiState.elements.isNotEmpty()) {
                // The height cap of 220 dp makes longer lists scroll inside this LazyColumn
                // instead of growing the sheet.
                LazyColumn(modifier = Modifier.heightIn(max = LIST_MAX_HEIGHT)) {
                    // Keys come from the element key, so keys must be unique within elements;
                    // LazyColumn throws on duplicate keys.
                    items(uiState.elements, key = { it.key }) { element ->
                        OsmLinkElementRow(
                            name = element.name,
                            typeLabel = element.kind,
                            distanceMeters = element.distanceMeters,
                            isExisting = element.isLinkedToSelection,
                            onClick = { onElementClick(element.key) },
                        )
                    }
                }
            }

            // Pending batch summary — shown when pending links exist and not currently sending.
            if (uiState.pendingLinks.isNotEmpty() && uiState.step != OsmLinkStepUiModel.SENDING) {
                // The summary is independent of the step, so it also shows during
                // SELECTING_PHOTOS, LOADING_ELEMENTS and OFF whenever links are queued.
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.osm_link_pending_title),
                    style = MaterialTheme.typography.titleSmall,
                )
                // Scrollable column capped at half of LIST_MAX_HEIGHT.
                Column(
                    modifier = Modifier
                        .heightIn(max = LIST_MAX_HEIGHT / 2)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Only the first MAX_PENDING_SHOWN links get a row. For example, with 25
                    // pending links 20 rows appear, while the send button still counts all 25.
                    uiState.pendingLinks.take(MAX_PENDING_SHOWN).forEach { pending ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The thumbnail has a null content description, so accessibility
                            // services skip it. It is cropped to a 32 dp square with 4 dp rounded
                            // corners.
                            AsyncImage(
                                model = pending.thumbUrl,
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(PENDING_THUMBNAIL_SIZE)
                                        .clip(RoundedCornerShape(4.dp)),
                                contentScale = ContentScale.Crop,
                            )
                            // The element label and photo count are format arguments. The text is
                            // held to one ellipsized line so a long label cannot push the buttons
                            // out of the row.
                            Text(
                                text = stringResource(R.string.osm_link_pending_item, pending.elementLabel, pending.photoCount),
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodySmall,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // Annotate button — passes the element key of this pending link.
                            val firstId = pending.firstPhotoId
                            // Copying firstPhotoId into a local val lets this null check
                            // smart-cast it, so the lambda below receives a non-null id. A pending
                            // link with no first photo gets no annotate button even when
                            // annotation is enabled.
                            if (uiState.photoAnnotation && firstId != null) {
                                // Keying on pending as well as the id and callback rebuilds the
                                // lambda whenever the link shown at this position changes, so a
                                // tap cannot target a previous link.
                                val onAnnotate = remember(onAnnotateClick, firstId, pending) {
                                    { onAnnotateClick(firstId, pending.elementKey) }
                                }
                                IconButton(
                                    onClick = onAnnotate,
                                    modifier = Modifier.size(32.dp),
                                ) {
                                    Icon(
                                        imageVector = AppIcons.Edit,
                                        contentDescription = stringResource(R.string.osm_link_annotate_a11y),
                                    )
                                }
                            }
                            // Removal is requested by the link's element key, not by a photo id.
                            val onRemove = remember(onRemovePendingLink, pending) {
                                { onRemovePendingLink(pending.elementKey) }
                            }
                            IconButton(
                                onClick = onRemove,
                                modifier = Modifier.size(32.dp),
                            ) {
                                Icon(
                                    imageVector = AppIcons.Close,
                                    contentDescription = stringResource(R.string.osm_link_remove_a11y),
                                )
                            }
                        }
                    }
                }
            }

            // Action buttons — wrapped in a FlowRow so they reflow instead of overflowing horizontally.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Only SELECTING_PHOTOS and CHOOSING_ELEMENT have a step-specific button; every
                // other step falls to the else branch and shows none.
                when (uiState.step) {
                    OsmLinkStepUiModel.SELECTING_PHOTOS -> {
                        // Validation stays disabled until at least one photo is selected.
                        Button(
                            onClick = onValidateSelection,
                            enabled = uiState.selectedPhotos.isNotEmpty(),
                        ) {
                            Text(stringResource(R.string.osm_link_validate))
                        }
                    }
                    OsmLinkStepUiModel.CHOOSING_ELEMENT -> {
                        // This lets the user restart photo selection from the element picker; what
                        // the reset does is left to the caller.
                        OutlinedButton(onClick = onNewSelection) {
                            Text(stringResource(R.string.osm_link_new_selection))
                        }
                    }
                    else -> Unit
                }

                // Send batch button — visible whenever there are pending links and not sending.
                if (uiState.pendingLinks.isNotEmpty() && uiState.step != OsmLinkStepUiModel.SENDING) {
                    // The count shown is the full size of pendingLinks, not the capped number of
                    // rows listed above.
                    Button(onClick = onSendClick) {
                        Text(stringResource(R.string.osm_link_send, uiState.pendingLinks.size))
                    }
                }

                // Login action when not logged in.
                if (!uiState.isOsmLogged && uiState.step != OsmLinkStepUiModel.SENDING) {
                    // The login button appears next to the send button rather than replacing it,
                    // so send stays clickable while logged out.
                    TextButton(onClick = onLoginClick) {
                        Text(stringResource(R.string.osm_link_login))
                    }
                }
            }
        }
    }
}

/**
 * The preview starts from OsmLinkUiState.start() and overrides only the step. All callbacks are
 * no-ops, and onRemoveSelectedPhoto and onAnnotateClick keep their defaults.
 */
@Preview(name = "OsmLinkPanel — SelectingPhotos", showBackground = true)
@Composable
private fun OsmLinkPanelPreview() {
    AppTheme {
        OsmLinkPanel(
            uiState = OsmLinkUiState.start().copy(step = OsmLinkStepUiModel.SELECTING_PHOTOS),
            onValidateSelection = {},
            onElementClick = {},
            onNewSelection = {},
            onRemovePendingLink = {},
            onSendClick = {},
            onLoginClick = {},
            onHelpClick = {},
            onClose = {},
        )
    }
}
