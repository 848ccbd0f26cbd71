/*
 * Shows an image loaded through Coil from any model, SVG data included, with a loading slot first
 * and then either the image or an error slot. When running in inspection mode, as in previews,
 * nothing is loaded, and a fixed image icon is drawn on a surfaceContainer background instead.
 * Callers may pass their own placeholder and error composables. Otherwise a full-size BoxLoading
 * and an outlined image icon are used. The preview at the end exercises only the inspection
 * branch.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * modifier sizes the background box in inspection mode and the SubcomposeAsyncImage otherwise, so
 * both branches take the same space.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    error: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // Previews cannot load images, so a placeholder is drawn instead
    if (LocalInspectionMode.current) {
        // In inspection mode model, contentScale, alpha, placeholder and error are all ignored.
        Box(modifier = modifier.background(MaterialTheme.colorScheme.surfaceContainer)) {
            Image(
                imageVector = Icons.Default.Image,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.Center),
            )
        }
    } else {
        val context = LocalContext.current
        // SvgDecoder.Factory lets SVG sources decode alongside ordinary bitmaps, and crossfade
        // animates the switch from the loading slot to the loaded image.
        val request = ImageRequest.Builder(context)
            .decoderFactory(SvgDecoder.Factory())
            .data(model)
            .crossfade(true)
            .build()
        // The loading slot is composed until the request finishes, then exactly one of success or
        // error.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = modifier,
            loading = {
                if (placeholder == null) {
                    // fillMaxSize makes the default loader take the whole area given by modifier.
                    BoxLoading(modifier = Modifier.fillMaxSize())
                } else {
                    placeholder.invoke()
                }
            },
            success = {
                SubcomposeAsyncImageContent()
            },
            error = {
                if (error == null) {
                    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainer)) {
                        // Unlike the preview icon, this one keeps contentDescription, so
                        // accessibility still describes an image that failed to load.
                        Image(
                            imageVector = Icons.Outlined.Image,
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.Center),
                        )
                    }
                } else {
                    error.invoke()
                }
            },
            contentScale = contentScale,
            alpha = alpha,
        )
    }
}

@Preview
@Composable
private fun AsyncImagePreview() {
    // AppTheme supplies the colour scheme read for the surfaceContainer background.
    AppTheme {
        // Previews set LocalInspectionMode, so the null model never reaches Coil.
        AsyncImage(
            model = null,
            contentDescription = null,
        )
    }
}
