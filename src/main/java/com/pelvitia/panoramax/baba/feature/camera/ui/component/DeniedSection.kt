/*
 * Full-screen prompt shown while the camera permission is missing: a text asking for it and a
 * button whose taps go to the given callback; private previews show it with an empty handler.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Full-screen prompt asking the user to allow camera access; the button only calls onClick, so
 * requesting the permission is up to the caller.
 */
@Composable
fun DeniedSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize with centred arrangement puts the text and button in the middle of whatever
    // space the caller gives.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.camera_request_allow_permission),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        // The fixed 120dp width keeps the button the same size whatever the label length.
        Button(
            onClick = onClick,
            modifier = Modifier.width(120.dp),
        ) {
            Text(text = stringResource(R.string.general_allow))
        }
    }
}

@Preview
@Composable
private fun DeniedSection() {
    AppTheme {
        DeniedSection(onClick = {})
    }
}

@Composable
@Preview
private fun DeniedSectionPreview() {
    AppTheme {
        DeniedSection(
            onClick = {},
            modifier = Modifier,
        )
    }
}
