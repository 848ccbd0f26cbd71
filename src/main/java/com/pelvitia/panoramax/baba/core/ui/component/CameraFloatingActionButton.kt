/*
 * Provides a floating action button with a camera icon that runs the caller's click action, plus a
 * themed preview of it.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun CameraFloatingActionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The description comes from a string resource, so screen readers announce a localized
        // label for the button.
        Icon(
            imageVector = Icons.Outlined.PhotoCamera,
            contentDescription = stringResource(R.string.common_open_camera_a11y),
        )
    }
}

@Composable
@Preview
private fun CameraFloatingActionButtonPreview() {
    // The preview passes an empty click action, so tapping it does nothing.
    AppTheme { CameraFloatingActionButton(onClick = {}) }
}
