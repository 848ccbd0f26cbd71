/*
 * Draws a location-off icon on a filled circle, with the circle and icon colours taken as a
 * contrasting pair from the current MaterialTheme scheme.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Icon marking a missing location, drawn on an error-coloured circle. [modifier] is applied
 * to the outer box.
 */
@Composable
fun MissingLocationIcon(modifier: Modifier = Modifier) {
    // The box has no size of its own, so the circle fits the icon plus its padding unless the
    // caller sets a size, and any padding passed in lies outside the circle because the modifier
    // comes before background.
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.error, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The 2.dp padding keeps the glyph off the circle's edge.
        Icon(
            imageVector = Icons.Outlined.LocationOff,
            contentDescription = stringResource(R.string.common_missing_location),
            modifier = Modifier.padding(2.dp),
            tint = MaterialTheme.colorScheme.onError,
        )
    }
}

@Preview
@Composable
private fun MissingLocationIconPreview() {
    // AppTheme supplies the colour scheme that the error and onError colours are read from.
    AppTheme {
        MissingLocationIcon()
    }
}
