package com.pelvitia.panoramax.baba.core.ui.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Composable invisible qui force l'orientation SENSOR sur l'Activity
 * tant qu'il est dans la composition.
 *
 * Permet à l'écran de tourner selon le capteur d'orientation.
 *
 * Restaure l'orientation précédente au dispose.
 */
@Composable
fun SensorOrientationScreen() {
    val context = LocalContext.current
    // The Unit key applies this once per entry into composition, not on recomposition.
    DisposableEffect(Unit) {
        // Without an Activity, nothing is changed and disposal does nothing.
        val activity = findActivity(context) ?: return@DisposableEffect onDispose { }
        // Read before overriding so onDispose restores whatever was set before, not a hard-coded
        // default.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}

/**
 * The context may be wrapped several times; unwrap base contexts until an Activity is found, or
 * return null at a non-wrapper.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

@Preview(showBackground = true)
@Composable
private fun SensorOrientationScreenPreview() {
    AppTheme {
        SensorOrientationScreen()
    }
}
