/*
 * Draws a circular floating action button for recentering the map, with an icon that reflects
 * whether location tracking is on. The caller owns both the tracking flag and the click handling,
 * and the button only forwards taps to the callback.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun RecenterButton(
    isLocationTracking: Boolean,
    onRecenterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FloatingActionButton(
        onClick = { onRecenterClick() },
        modifier = modifier,
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // True selects MyLocation and false selects LocationSearching. The content description
        // stays the same in both states, so only the icon changes.
        Icon(
            imageVector =
                if (isLocationTracking) {
                    Icons.Filled.MyLocation
                } else {
                    Icons.Filled.LocationSearching
                },
            contentDescription = stringResource(R.string.map_recenter_a11y),
        )
    }
}

@Preview
@Composable
private fun RecenterButtonPreview() {
    AppTheme {
        // The preview shows the non-tracking state with the LocationSearching icon, and tapping it
        // does nothing.
        RecenterButton(
            isLocationTracking = false,
            onRecenterClick = {},
        )
    }
}
