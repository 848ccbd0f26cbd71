/*
 * Shows a sequence's photos in a horizontal pager with pinch zoom, panning and double-tap zoom.
 * One scale, offset and measured image size are held in Images and used by every page. Each
 * transform clamps the offset through clampInside, which gets the allowed distance per axis from
 * calculateMaxOffset. Pager swiping is turned off whenever the scale is above the minimum. Each
 * page draws a blurred copy of the photo behind the sharp one on Android 12 and later, or a black
 * box otherwise, plus loading indicators driven by the paging load state.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.pelvitia.panoramax.baba.core.ui.component.Photo
import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel

/**
 * Zoom bounds for pinch gestures; MIN_ZOOM also marks the state in which pager swiping is allowed.
 */
private const val MIN_ZOOM = 1f
private const val MAX_ZOOM = 3f
/**
 * Scale applied by a double tap when the photo is at MIN_ZOOM.
 */
private const val ZOOM_ON_DOUBLE_TAP = 2.5f
private const val PHOTO_SCALE_ANIMATION = "photoScaleAnimation"
private val BLURRED_IMAGE_RADIUS = 40.dp

@Composable
fun Images(
    imageUrls: LazyPagingItems<PhotoDetailUiModel>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    // The screen size is converted from dp to pixels so it matches imageSize, which is measured in
    // pixels, when clamping the offset.
    val configuration = LocalConfiguration.current
    val screenSize = with(LocalDensity.current) {
        IntSize(
            width = configuration.screenWidthDp.dp.roundToPx(),
            height = configuration.screenHeightDp.dp.roundToPx(),
        )
    }

    // Target scale; animatedScale follows it, so both double-tap jumps and pinch steps are
    // animated rather than applied instantly.
    var scale by remember { mutableFloatStateOf(1f) }
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        label = PHOTO_SCALE_ANIMATION,
    )
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Written by onGloballyPositioned on the sharp photo. It is the unscaled layout size, because
    // graphicsLayer scaling does not change layout, so the clamping multiplies it by the scale
    // itself.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    var userScrollEnabled by remember { mutableStateOf(true) }

    // Keyed on screenSize, so a configuration change rebuilds the callback with the new bounds.
    // The scale, offset and imageSize reads go through state delegates, so they always see current
    // values.
    val onTransform = remember(screenSize) {
        { zoom: Float, offsetChange: Offset, _: Float ->
            scale = (scale * zoom).coerceIn(MIN_ZOOM, MAX_ZOOM)
            // The clamp uses the scale just computed, so zooming out also pulls an offset that has
            // become too large back inside the bounds.
            offset = (offset + offsetChange).clampInside(
                scale = scale,
                imageSize = imageSize,
                screenSize = screenSize,
            )
            // Panning a zoomed photo would otherwise be taken by the pager as a page swipe.
            userScrollEnabled = scale == MIN_ZOOM
        }
    }

    HorizontalPager(
        state = pagerState,
        userScrollEnabled = userScrollEnabled,
        modifier = modifier
            .transformable(
                rememberTransformableState(onTransform),
            )
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = {
                        if (scale == MIN_ZOOM) {
                            scale = ZOOM_ON_DOUBLE_TAP
                            userScrollEnabled = false
                        } else {
                            // The offset is reset so the next zoom starts centred.
                            scale = MIN_ZOOM
                            offset = Offset.Zero
                            userScrollEnabled = true
                        }
                    },
                )
            },
    ) { page ->
        if (imageUrls.loadState.refresh is LoadState.Loading && imageUrls.itemCount == 0) {
            BoxLoading(modifier = Modifier.fillMaxSize())
        } else if (imageUrls.loadState.append is LoadState.Loading) {
            Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.width(64.dp))
            }
        }
        if(imageUrls.itemCount > 0) {
            // Indexing LazyPagingItems lets paging load more items near the end, and a null
            // placeholder draws nothing.
            imageUrls[page]?.let {
                Surface(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The blur modifier only takes effect on Android 12 and later
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // A cropped, blurred, translucent copy fills the space left around the
                            // letterboxed photo.
                            Photo(
                                it.uriHd,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxSize()
                                    .blur(radius = BLURRED_IMAGE_RADIUS),
                                contentScale = ContentScale.Crop,
                                alpha = 0.6f
                            )
                        } else {
                            Box(modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize()
                                .background(color = Color.Black))
                        }
                        // Zoom and pan are applied in graphicsLayer after measuring, so they move
                        // the pixels without changing layout.
                        Photo(
                            it.uriHd,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .onGloballyPositioned { coordinates -> imageSize = coordinates.size }
                                .graphicsLayer(
                                    scaleX = animatedScale,
                                    scaleY = animatedScale,
                                    translationX = offset.x,
                                    translationY = offset.y,
                                ),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Limits each axis to the symmetric range [-max, max] around the centred position.
 */
private fun Offset.clampInside(scale: Float, imageSize: IntSize, screenSize: IntSize): Offset {
    val maxX = calculateMaxOffset(imageSize.width, screenSize.width, scale)
    val maxY = calculateMaxOffset(imageSize.height, screenSize.height, scale, false)

    return Offset(
        x = x.coerceIn(-maxX, maxX),
        y = y.coerceIn(-maxY, maxY),
    )
}

/**
 * Gives half of how far the scaled image exceeds the screen on one axis. For example, a width of
 * 1080 at zoom 2 on a 1080 screen gives (2160 - 1080) / 2 = 540. When the scaled image is not
 * larger than the screen, the result is 0, so it cannot move on that axis.
 */
private fun calculateMaxOffset(
    imageSizeAxis: Int,
    screenSizeAxis: Int,
    zoom: Float,
    shouldCenterIfImageSmaller: Boolean = true,
): Float {
    val currentImageSize = imageSizeAxis * zoom
    return (currentImageSize - screenSizeAxis)
        .takeIf { shouldCenterIfImageSmaller || currentImageSize > screenSizeAxis }
        ?.div(2f)
        ?.coerceAtLeast(0f) ?: 0f
}

/**
 * Renders only the theme, with no content inside.
 */
@PreviewLightDark
@Composable
private fun ImagesPreview() {
    AppTheme {

    }
}
