/*
 * Shows a full-screen Compose dialog where the user drags a box over a photo, edits a tags text
 * and sends the result. A Coil painter loads the photo, and once loaded its intrinsic size sets
 * the aspect ratio of the image-and-canvas area. A drag on the canvas records `start` and `end`
 * pixel offsets, and `onSizeChanged` records the measured area size. The send button divides the
 * offsets by that size and passes the resulting `AnnotationBox` to `onConfirm`. The tags field is
 * controlled: it shows `annotation.tagsText` and only reports edits through `onTagsChanged`, so
 * the caller must feed back an updated model.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoAnnotationUiModel
import kotlin.math.abs

/** Fallback ratio for the image when its intrinsic size is not known. */
private const val DEFAULT_RATIO = 4f / 3f
/**
 * Converted to pixels inside the draw scope with `toPx()`, so the outline thickness follows the
 * screen density.
 */
private val STROKE_WIDTH = 3.dp
/**
 * The fill under the outline uses the primary colour at a quarter opacity, so the photo stays
 * visible through the box.
 */
private const val SHADE_ALPHA = 0.25f

/**
 * Full-screen dialog letting the user annotate a single photo: an image preview with a
 * drag-to-draw box, an editable tags field and a send action. The drawn box is
 * normalized to the displayed image frame (see [AnnotationBox]) so it maps back onto the photo
 * regardless of the canvas size.
 */
@Composable
fun PhotoAnnotationDialog(
    annotation: PhotoAnnotationUiModel,
    onTagsChanged: (String) -> Unit,
    onConfirm: (AnnotationBox) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Drawing state is scoped to the photo, so changing photo starts from a blank box.
    var start by remember(annotation.photoId) { mutableStateOf<Offset?>(null) }
    var end by remember(annotation.photoId) { mutableStateOf<Offset?>(null) }
    // Not keyed on the photo, so it keeps the last measured size. It stays zero until the first
    // layout, which keeps sending disabled until then.
    var areaSize by remember { mutableStateOf(IntSize.Zero) }

    // No image is loaded in inspection mode (@Preview).
    val painter =
        if (LocalInspectionMode.current) {
            null
        } else {
            // The painter's state changes as loading progresses, and each change recomposes this
            // function, updating the ratio and the spinner below.
            rememberAsyncImagePainter(model = annotation.imageUrl)
        }
    // Only a successful load exposes an intrinsic size; while loading or after an error this is
    // null and the fallback ratio applies.
    val intrinsic =
        (painter?.state as? AsyncImagePainter.State.Success)?.painter?.intrinsicSize
    val imageRatio =
        if (intrinsic != null && intrinsic.width > 0 && intrinsic.height > 0) {
            // A 4000x3000 photo gives 1.333 and a 3000x4000 portrait gives 0.75. An unspecified
            // (NaN) dimension fails the `> 0` checks, since comparisons with NaN are false, and
            // falls back to the default ratio.
            intrinsic.width / intrinsic.height
        } else {
            DEFAULT_RATIO
        }
    // Read here because the Canvas draw lambda is not composable and cannot read the theme itself.
    val primaryColor = MaterialTheme.colorScheme.primary

    // Turning off the platform default width lets the Surface's `fillMaxSize` cover the whole
    // screen instead of the usual dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            // Scrolling keeps the tags field and buttons reachable when the image area and the
            // field exceed the screen height.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val label = annotation.elementLabel
                    // The title names the element when the model carries a label and uses a
                    // generic title otherwise.
                    val title =
                        if (label != null) {
                            stringResource(R.string.osm_link_annotation_title_element, label)
                        } else {
                            stringResource(R.string.osm_link_annotation_title)
                        }
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Both this icon and the Cancel button call `onDismiss`, including while a
                    // send is in progress.
                    IconButton(onClick = onDismiss) {
                        Icon(
                            Icons.Rounded.Close,
                            contentDescription = stringResource(R.string.osm_link_cancel),
                        )
                    }
                }
                Text(
                    stringResource(R.string.osm_link_annotation_draw_hint),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The image + draw canvas share the image's aspect ratio so normalized box
                // coordinates map directly onto the photo.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(imageRatio)
                            .onSizeChanged { areaSize = it },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // In previews the painter is null, so only the canvas covers the area.
                    if (painter != null) {
                        Image(
                            painter = painter,
                            contentDescription =
                                stringResource(R.string.osm_link_photo_thumbnail_a11y),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // The spinner overlays the centre of the area while the image loads; on error
                    // the area is left without an image.
                    if (painter?.state is AsyncImagePainter.State.Loading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    // As the last child of the Box, the canvas draws over the image and receives
                    // the touch input.
                    Canvas(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .pointerInput(annotation.photoId) {
                                    // Each new drag overwrites `start`, so it replaces the
                                    // previous box. There is no end handler, so the box stays
                                    // after the finger lifts.
                                    detectDragGestures(
                                        onDragStart = { offset ->
                                            start = offset
                                            end = offset
                                        },
                                        onDrag = { change, _ ->
                                            change.consume()
                                            end = change.position
                                        },
                                    )
                                },
                    ) {
                        // Local copies let the delegated state values smart-cast to non-null.
                        val from = start
                        val to = end
                        if (from != null && to != null) {
                            // Taking minimums and absolute differences draws the rectangle for
                            // drags in any direction. A drag from (300, 200) to (100, 50) gives a
                            // top-left of (100, 50) and a size of 200x150.
                            val left = minOf(from.x, to.x)
                            val top = minOf(from.y, to.y)
                            val drawSize = Size(abs(to.x - from.x), abs(to.y - from.y))
                            // The translucent fill is drawn first, so the solid outline drawn next
                            // sits on top of it.
                            drawRect(
                                color = primaryColor.copy(alpha = SHADE_ALPHA),
                                topLeft = Offset(left, top),
                                size = drawSize,
                            )
                            drawRect(
                                color = primaryColor,
                                topLeft = Offset(left, top),
                                size = drawSize,
                                style = Stroke(width = STROKE_WIDTH.toPx()),
                            )
                        }
                    }
                }
                // Editing is disabled while a send is in progress, so the tags cannot change under
                // an ongoing request.
                OutlinedTextField(
                    value = annotation.tagsText,
                    onValueChange = onTagsChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.osm_link_annotation_tags_label)) },
                    supportingText = { Text(stringResource(R.string.osm_link_annotation_tags_hint)) },
                    enabled = !annotation.isSending,
                    minLines = 3,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows send progress next to the buttons, while the Send button itself is
                    // disabled.
                    if (annotation.isSending) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    }
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(R.string.osm_link_cancel))
                    }
                    // Sending requires a drawn box and a measured area. The size check prevents
                    // dividing by a zero width or height in the click handler.
                    val canSend = !annotation.isSending && start != null && end != null &&
                        areaSize.width > 0 && areaSize.height > 0
                    Button(
                        enabled = canSend,
                        onClick = {
                            val from = start
                            val to = end
                            if (from != null && to != null) {
                                // Coordinates are divided by the canvas size in pixels. With a
                                // 1000x750 canvas, a drag from (250, 150) gives left = 0.25 and
                                // top = 0.2. Left and top come from the drag start and right and
                                // bottom from the drag end, so left may be greater than right.
                                onConfirm(
                                    AnnotationBox(
                                        left = from.x / areaSize.width,
                                        top = from.y / areaSize.height,
                                        right = to.x / areaSize.width,
                                        bottom = to.y / areaSize.height,
                                    ),
                                )
                            }
                        },
                    ) {
                        Text(stringResource(R.string.osm_link_annotation_send))
                    }
                }
                // Breathing room under the action buttons so they are never flush against the edge.
                Box(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * The preview sets an empty image URL, and inspection mode skips the painter anyway, so no image
 * load is attempted.
 */
@Preview(showBackground = true)
@Composable
private fun PhotoAnnotationDialogPreview() {
    AppTheme {
        PhotoAnnotationDialog(
            annotation = PhotoAnnotationUiModel(
                photoId = "p1",
                imageUrl = "",
                elementLabel = null,
                tagsText = "",
                isSending = false,
            ),
            onTagsChanged = {},
            onConfirm = {},
            onDismiss = {},
        )
    }
}
