/*
 * Shows a selected photo in a street view viewer, with a details bottom sheet in the same
 * top-start Box, and lets the user toggle the viewer between 0.55 and full size. A local
 * isFullScreen flag and the device orientation together set the full-screen button's bottom
 * padding and the arrows' vertical centre, and both values animate when they change. Arrow clicks
 * pass the photo's owner flag, sequence id and next or previous photo id to onMarkerPhotoClick.
 * Dismissing the sheet leaves full screen.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import android.content.res.Configuration
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.extension.conditional
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import com.pelvitia.panoramax.baba.lib.street.view.StreetViewCompose
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

private const val ANIMATION_PADDING_BOTTOM = "PaddingBottom"

private const val ANIMATION_ARROW_CENTER_Y = "ArrowCenterY"

@Composable
fun PhotoSelected(
    photo: PhotoUiModel,
    userId: String?,
    onMarkerPhotoClick: (Boolean, String, String) -> Unit,
    onOpenSequence: (Boolean, String) -> Unit,
    onCloseSequenceDetailClick: () -> Unit,
    modifier: Modifier = Modifier,
    linkedPhotoIds: ImmutableSet<String> = persistentSetOf(),
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    var isFullScreen by remember { mutableStateOf(false) }

    // Wrapping photo this way lets the arrow click lambdas read the newest photo even if they were
    // created during an earlier composition.
    val currentPhoto: PhotoUiModel by rememberUpdatedState(photo)

    // Keyed on both flags, so the value is recomputed when either one changes. Landscape collapsed
    // and portrait full screen both give 72.dp; the other two cases give 16.dp.
    val paddingBottom: Dp by remember(isLandscape, isFullScreen) {
        derivedStateOf {
            when {
                isLandscape && isFullScreen -> 16.dp
                isLandscape && !isFullScreen -> 72.dp
                !isLandscape && isFullScreen -> 72.dp
                else -> 16.dp
            }
        }
    }

    // Landscape always yields -25f, whatever the full-screen state. Portrait yields -55f in full
    // screen and -40f when collapsed.
    val arrowCentery: Float by remember(isLandscape, isFullScreen) {
        derivedStateOf {
            when {
                isLandscape -> -25f
                isFullScreen -> -55f
                else -> -40f
            }
        }
    }

    // The button's padding moves smoothly to the new target instead of jumping when the
    // orientation or full-screen state changes.
    val animatedPaddingBottom by animateDpAsState(
        targetValue = paddingBottom,
        label = ANIMATION_PADDING_BOTTOM,
    )

    val animatedArrowCenterY by animateFloatAsState(
        targetValue = arrowCentery,
        label = ANIMATION_ARROW_CENTER_Y,
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The viewer uses fraction 1f when isFullScreen is true and 0.55f otherwise.
        AnimatedBox(
            isExpanded = isFullScreen,
            fractionExpanded = 1f,
            fractionCollapsed = 0.55f,
        ) {
            StreetViewCompose(
                image = StreetViewImage(currentPhoto.uri, currentPhoto.is360),
                arrowCenterY = animatedArrowCenterY,
                showArrowUp = currentPhoto.nextId != null,
                showArrowDown = currentPhoto.previousId != null,
                onArrowUpClick = {
                    currentPhoto.nextId?.let {
                        onMarkerPhotoClick(currentPhoto.isUserOwner, currentPhoto.sequenceId, it)
                    }
                },
                onArrowDownClick = {
                    currentPhoto.previousId?.let {
                        onMarkerPhotoClick(currentPhoto.isUserOwner, currentPhoto.sequenceId, it)
                    }
                },
                modifier = Modifier,
            )
            // The button reports the new state through onClick, and that value is written straight
            // into isFullScreen.
            IconFullScreenButton(
                isFullScreen = isFullScreen,
                onClick = { isFullScreen = it },
                modifier =
                    Modifier
                        .align(Alignment.BottomEnd)
                        .conditional(isLandscape && isFullScreen, Modifier.navigationBarsPaddingEnd())
                        .padding(end = 16.dp, bottom = animatedPaddingBottom),
            )
        }
        // In landscape the sheet is limited to 55% of the width. With the default empty
        // linkedPhotoIds, isLinkedToOsm is always false.
        PhotoSelectedBottomSheet(
            userId = userId,
            photo = currentPhoto,
            onOpenSequence = onOpenSequence,
            onDismissRequest = { isFullScreen = false },
            onCloseClick = onCloseSequenceDetailClick,
            modifier = Modifier.conditional(isLandscape, Modifier.fillMaxWidth(0.55f)),
            isLinkedToOsm = (currentPhoto.id in linkedPhotoIds),
        )
    }
}

@PreviewLightDark
@Composable
private fun PhotoSelectedPreview() {
    AppTheme {
        // The preview leaves out linkedPhotoIds, so the photo shows as not linked.
        PhotoSelected(
            photo = previewPhotoUiModel,
            userId = "1",
            onMarkerPhotoClick = { _, _, _ -> },
            onOpenSequence = { _, _ -> },
            modifier = Modifier.fillMaxSize(),
            onCloseSequenceDetailClick = {},
        )
    }
}
