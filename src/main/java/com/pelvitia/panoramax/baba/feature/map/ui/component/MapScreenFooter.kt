package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.component.CameraFloatingActionButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

@Composable
fun MapScreenFooter(
    uiState: MapUiState,
    displayUserLocation: Boolean,
    onCameraClick: () -> Unit,
    onRecenterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recenter sits above the camera button, 16 dp apart, both aligned to the start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The recenter button shows tracking only when the user location is displayed and the
        // state reports location tracking; otherwise a tap asks to locate and track again.
        RecenterButton(
            isLocationTracking = displayUserLocation && uiState.isLocationTracking,
            onRecenterClick = onRecenterClick,
            modifier = Modifier,
        )
        CameraFloatingActionButton(
            onClick = onCameraClick,
            modifier = Modifier,
        )
    }
}

//region Preview
@Composable
private fun MapScreenFooterPreview() {
    AppTheme {
        // Uses the default MapUiState, so recenter visibility depends on its default
        // isLocationTracking.
        MapScreenFooter(
            uiState = MapUiState.start(),
            displayUserLocation = true,
            onCameraClick = {},
            onRecenterClick = {},
        )
    }
}
//endregion
