/*
 * Shows a photo's location on a small map thumbnail and keeps the map camera centred on it. One
 * remembered MapState is handed to MapThumbnail, and the content lambda moves that state's camera
 * whenever the expanded flag or the location changes. `onLocationSelected` is passed as the map
 * click handler, so a tapped point comes back to the caller.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.component.map.MapThumbnail
import com.pelvitia.panoramax.baba.core.ui.component.map.PhotoSelected
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState

/**
 * Passed as `minZoom` to both camera calls below.
 */
private const val ZOOM_ON_TRACKING = 17.0

@Composable
fun PhotoDetailMapThumbnail(
    mapStyle: MapStyleUiModel,
    location: MapPoint?,
    direction: Float,
    enabled: Boolean,
    onLocationSelected: (MapPoint) -> Unit,
    onMapStyleChangedClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // `remember` keeps the same MapState across recompositions, so every camera call drives the
    // same map.
    val mapState = remember { MapState(true) }
    MapThumbnail(
        onMapClick = onLocationSelected,
        onMapStyleChangedClick = onMapStyleChangedClick,
        modifier = modifier,
        mapStyle = mapStyle.toMapStyle(),
        mapState = mapState,
        enabled = enabled,
        325.dp,
    ) { expanded ->
        LaunchedEffect(expanded, location) {
            // The effect restarts when `expanded` or `location` changes; a null location skips
            // moving the camera.
            location?.let {
                // Expanded: the camera animates to the point. Collapsed: it jumps there without
                // animation.
                if (expanded) {
                    mapState.animateCameraNewCenterZoom(
                        center = it,
                        minZoom = ZOOM_ON_TRACKING,
                    )
                } else {
                    mapState.moveCameraNewCenterZoom(
                        center = it,
                        minZoom = ZOOM_ON_TRACKING,
                    )
                }
            }
        }
        // Draws the photo marker with its direction only when a location exists.
        location?.let { PhotoSelected(it, direction) }
    }
}

@PreviewLightDark
@Composable
private fun PhotoDetailMapThumbnailPreview() {
    AppTheme {
    }
}
