/*
 * Shows a floating action button with an outlined upload-file icon and a localized accessibility
 * description. Tapping it only calls the caller's onClick, and the button keeps no state.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun UploadFileFloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the button itself, so the caller controls its placement and
    // size.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            Icons.Outlined.UploadFile,
            contentDescription = stringResource(R.string.common_upload_file_a11y),
        )
    }
}

/**
 * This preview renders the button inside AppTheme with a no-op click handler.
 */
@Preview
@Composable
private fun UploadFileFloatingActionButtonPreview() {
    AppTheme {
        UploadFileFloatingActionButton(
            {}
        )
    }
}
