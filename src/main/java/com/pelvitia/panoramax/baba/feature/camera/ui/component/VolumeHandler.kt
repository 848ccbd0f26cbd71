/*
 * Turns the hardware volume-up and volume-down keys into a single callback for as long as this
 * composable stays in composition. It works through an unhandled-key-event listener attached to
 * the hosting view.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.view.KeyEvent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.core.view.ViewCompat

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun VolumeHandler(onVolumeClick: () -> Unit) {
    val view = LocalView.current
    // Keyed on Unit, so the listener is added once on entering composition and calls the lambda
    // captured at that time.
    DisposableEffect(Unit) {
        // Consumes volume key events; fires the callback once per press, ignoring repeats
        val listener = ViewCompat.OnUnhandledKeyEventListenerCompat { _, event ->
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    // Holding a key sends repeated ACTION_DOWN events with a growing repeatCount.
                    // Only the first of these fires the callback.
                    if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        onVolumeClick()
                    }
                    // Both the down and up events are consumed, so the system volume stays
                    // unchanged.
                    true
                }
                else -> false
            }
        }
        ViewCompat.addOnUnhandledKeyEventListener(view, listener)
        // Removing the listener on dispose keeps it from outliving this composable while the view
        // lives on.
        onDispose { ViewCompat.removeOnUnhandledKeyEventListener(view, listener) }
    }
}

@PreviewLightDark
@Composable
private fun VolumeHandlerPreview() {
    AppTheme { VolumeHandler(onVolumeClick = {}) }
}
