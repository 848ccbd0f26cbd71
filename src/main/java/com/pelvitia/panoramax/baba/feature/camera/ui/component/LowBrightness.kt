/*
 * Full-size overlay that calls setBrightness(true) on entering composition and
 * setBrightness(false) on leaving, and reports taps through onClick.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.extension.setBrightness
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun LowBrightness(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition, so the effect and its dispose call act on the same Context.
    val context = LocalContext.current

    // Dim the screen while shown, restore it when leaving the composition
    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs once each time the overlay enters composition, not on every
        // recomposition.
        context.setBrightness(true)
        onDispose {
            context.setBrightness(false)
        }
    }

    // Filling the available size lets a tap anywhere on the overlay reach onClick, even though the
    // box has no content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) },
        contentAlignment = Alignment.TopStart
    ) {}
}

@Composable
@Preview
private fun LowBrightnessPreview() {
    AppTheme { LowBrightness(onClick = {}) }
}
