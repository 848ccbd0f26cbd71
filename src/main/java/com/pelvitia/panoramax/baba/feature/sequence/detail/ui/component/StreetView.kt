/*
 * Shows a photo in the street viewer, scaling it in and out as isVisible changes, and passes the
 * arrow flags and click callbacks unchanged to StreetViewCompose.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import com.pelvitia.panoramax.baba.lib.street.view.StreetViewCompose
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage

@Composable
fun StreetView(
    isVisible: Boolean,
    photo: PhotoDetailUiModel?,
    showArrowUp: Boolean,
    showArrowDown: Boolean,
    onArrowUpClick: () -> Unit,
    onArrowDownClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a null photo nothing is composed, so isVisible has no effect and no exit animation
    // plays when the photo turns null.
    if (photo != null) {

        // The caller's modifier goes on this animated wrapper, so the caller's size and placement
        // apply to the container and not to the viewer inside it.
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier,
            enter = scaleIn(),
            exit = scaleOut(),
        ) {
            // The image is built from the photo's HD URI and 360 flag, and the viewer itself gets
            // an empty Modifier.
            StreetViewCompose(
                StreetViewImage(photo.uriHd, photo.is360),
                arrowCenterY = -40f,
                showArrowUp = showArrowUp,
                showArrowDown = showArrowDown,
                onArrowUpClick = onArrowUpClick,
                onArrowDownClick = onArrowDownClick,
                modifier = Modifier,
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun StreetViewPreview() = AppTheme {

}
