package com.pelvitia.panoramax.baba.core.ui.component

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A dialog to prompt users to enable GPS in the device settings.
 *
 * It provides a direct way to navigate to the system settings to enable the GPS provider.
 *
 * @param onDismiss A callback to be invoked when the dialog is dismissed or one of its buttons is clicked.
 * @param modifier The modifier to be applied to the dialog.
 */
@Composable
fun GpsSettingsAlertDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // LocalContext can only be read in composable scope, so the context is captured here for the
    // click handler.
    val context = LocalContext.current
    // The caller owns visibility: back, outside tap and both buttons all route to onDismiss, and the
    // dialog keeps no state of its own.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.common_gps_settings_title),
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.common_gps_settings_text),
            )
        },
        confirmButton = {
            // Open the location settings, then close the dialog
            val onClick =
                remember(context, onDismiss) {
                    {
                        // remember is keyed on context and onDismiss, so the handler is rebuilt only
                        // when either one changes.
                        context.openLocationSettings()
                        onDismiss()
                    }
                }
            TextButton(onClick = onClick) {
                Text(
                    text = stringResource(id = R.string.common_gps_settings_button_confirm),
                )
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(id = R.string.common_gps_settings_button_dismiss),
                )
            }
        },
    )
}

/**
 * Extension function to open the system location settings screen.
 */
private fun Context.openLocationSettings() {
    val intent =
        Intent(
            Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        )
    // Starts the system location settings screen from this Context.
    startActivity(intent)
}

@Preview
@Composable
private fun GpsSettingsAlertDialogPreview() {
    // AppTheme supplies the colors and typography the dialog reads in the preview.
    AppTheme {
        GpsSettingsAlertDialog(onDismiss = {})
    }
}
