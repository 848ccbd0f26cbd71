/*
 * Lays out the camera screen's control slots over one full box. Placement depends on the hand mode
 * from LocalHandMode and on the screen orientation. The top corners swap the map preview and
 * settings by hand. In landscape the primary action moves to the middle of the preferred-hand
 * edge, and the footer centre takes the switch-camera slot instead. The footer gets left, centre
 * and right slots, plus an orientation switch that draws only in portrait.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.extension.conditional
import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Every slot defaults to an empty lambda, so callers pass only the ones they need. The code here
 * hands each slot to at most one position.
 */
@Composable
fun CameraInnerLayout(
    modifier: Modifier = Modifier,
    mapPreview: @Composable BoxScope.() -> Unit = {},
    settingsAction: @Composable BoxScope.() -> Unit = {},
    primaryAction: @Composable BoxScope.() -> Unit = {},
    galleryPreview: @Composable BoxScope.() -> Unit = {},
    switchCameraAction: @Composable BoxScope.() -> Unit = {},
    secondaryAction: @Composable BoxScope.() -> Unit = {},
) {
    // Any orientation other than portrait, including undefined, counts as landscape here and
    // enables the side primary action.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    val handMode = LocalHandMode.current

    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp),
        ) {
            // Right-hand mode puts the map top-left and settings top-right. Every other hand mode
            // value gets the mirrored layout.
            if (handMode == HandModeUiModel.RIGHT_HAND) {
                mapPreview()
            } else {
                settingsAction()
            }
        }
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp),
        ) {
            if (handMode == HandModeUiModel.RIGHT_HAND) {
                settingsAction()
            } else {
                mapPreview()
            }
        }

        // For example, in landscape with the right hand, primary sits at CenterEnd and the footer
        // centre gets switchCameraAction, so primary is never placed twice.
        if (!isPortrait) {
            // l'action signature prend l'espace du coté de la main privilégiée (left-hand vs right-hand).
            val primaryActionModifier = Modifier
                .conditional(
                    handMode == HandModeUiModel.RIGHT_HAND,
                    Modifier.align(Alignment.CenterEnd),
                    Modifier.align(Alignment.CenterStart),
                )
                .padding(12.dp)

            Box(
                modifier = primaryActionModifier,
            ) {
                primaryAction()
            }
        }

        // gallery prend l'espace gauche si main droite, droite si main gauche.
        CameraFooterLayout(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            leftAction = if (handMode == HandModeUiModel.RIGHT_HAND) galleryPreview else secondaryAction,
            centerAction = if (isPortrait) primaryAction else switchCameraAction,
            rightAction = if (handMode == HandModeUiModel.RIGHT_HAND) secondaryAction else galleryPreview,
            orientationSwitch = {
                if (isPortrait) {
                    // In landscape this lambda draws nothing, because switch camera already fills
                    // the footer centre.
                    switchCameraAction()
                }
            },
        )
    }
}

@Preview
@Composable
private fun CameraInnerLayoutPreview() {
    // All slots are left at their empty defaults, so the preview shows only the empty layout
    // structure.
    AppTheme {
        CameraInnerLayout()
    }
}
