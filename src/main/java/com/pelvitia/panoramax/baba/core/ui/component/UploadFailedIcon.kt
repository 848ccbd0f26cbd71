/*
 * Draws a small error badge: an outlined priority-high icon centred in a circle filled with the
 * theme's error colour and tinted onError for contrast.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PriorityHigh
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

@Composable
fun UploadFailedIcon(modifier: Modifier = Modifier) {
    // The Box has no fixed size, so the circle's diameter follows the icon plus its 2dp padding
    // unless the caller's modifier sets a size.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.background(MaterialTheme.colorScheme.error, CircleShape)
    ) {
        // The content description comes from the upload-failed string, so screen readers announce
        // the failure rather than the icon's shape.
        Icon(
            modifier = Modifier.padding(2.dp),
            imageVector = Icons.Outlined.PriorityHigh,
            contentDescription = stringResource(id = R.string.sequence_detail_upload_photo_failed),
            tint = MaterialTheme.colorScheme.onError
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun UploadFailedIconPreview() {
    AppTheme {
        UploadFailedIcon()
    }
}
