/*
 * Shows a dialog about the refused location permission and can send the user to the app's system
 * details page. The message depends on the running Android version. The confirm button opens the
 * settings screen and then dismisses, while the dismiss button and outside taps only dismiss.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Tells that the location permission was refused and offers to grant it in the app's system
 * settings. Every button and dismissal calls [onDismiss].
 */
@Composable
fun LocationPermissionAlertDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because the click lambda runs outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current
    // From Android 12 the user may grant only an approximate location, which the message explains.
    val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        R.string.common_permission_location_message_android12
    } else {
        R.string.common_permission_location_message_android11
    }
    // Taps outside the dialog and the back button go straight to onDismiss, like the dismiss
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(imageVector = Icons.Outlined.LocationOff, contentDescription = null) },
        title = { Text(text = stringResource(R.string.common_permission_location_title)) },
        text = { Text(text = stringResource(message)) },
        confirmButton = {
            TextButton(
                onClick = {
                    context.openAppSettings()
                    onDismiss()
                },
            ) {
                Text(text = stringResource(R.string.common_gps_settings_button_confirm))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.common_gps_settings_button_dismiss))
            }
        },
    )
}

/**
 * Opens the system details page of this app, addressed by a package URI built from its own package
 * name. NEW_TASK is added because the receiver may be a non-activity context, which can only start
 * activities that way.
 */
private fun Context.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}

/**
 * Preview only, wrapped in AppTheme so the dialog takes the theme's colors.
 */
@Preview
@Composable
private fun LocationPermissionAlertDialogPreview() {
    AppTheme {
        LocationPermissionAlertDialog(onDismiss = {})
    }
}
