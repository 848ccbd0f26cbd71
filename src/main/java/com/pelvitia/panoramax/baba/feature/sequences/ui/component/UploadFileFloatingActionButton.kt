package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Thin wrapper: click handling and modifier come straight from the caller, so placement belongs to
 * the parent layout.
 */
@Composable
fun UploadFileFloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
    ) {

    }
}

@Preview
@Composable
private fun UploadFileFloatingActionButtonPreview() {
    AppTheme {
        UploadFileFloatingActionButton(
            {}
        )
    }
}
