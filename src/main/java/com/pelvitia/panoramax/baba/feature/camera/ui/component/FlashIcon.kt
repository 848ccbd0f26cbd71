/*
 * Previews FlashIcon enabled with FlashValue.ON and a click handler that does nothing.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable

@PelvitiaPreview
@Composable
private fun FlashIcon() {
    Preview {
        val flash = FlashValue.ON
        FlashIcon(
            flash = flash,
            enabled = true,
            onClickFlash = {},
        )
    }
}
