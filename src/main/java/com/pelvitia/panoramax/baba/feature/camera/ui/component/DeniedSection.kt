/*
 * Provides a button whose look and layout come from the caller's modifier, labelled with the
 * platform's built-in OK string in white text, and passes taps to the given callback; a private
 * preview shows it with an empty handler.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun DeniedSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(android.R.string.ok),
            color = Color.White,
        )
    }
}

@PelvitiaPreview
@Composable
private fun DeniedSection() {
    Preview {
        DeniedSection {}
    }
}
