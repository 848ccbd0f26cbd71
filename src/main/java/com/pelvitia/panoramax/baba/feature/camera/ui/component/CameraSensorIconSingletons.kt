/*
 * Holds one composable lambda that draws CameraSensorIcon with the STANDARD sensor mode, flags
 * true and false, and a change callback that ignores its value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$CameraSensorIconKt` {
    /**
     * Because the callback is remembered, recompositions keep passing the same instance.
     */
    internal val `lambda$-1915383256`: @Composable () -> Unit = {
        val currentSensorMode = CameraSensorValue.STANDARD
        val onSensorModeChange = remember { { _: CameraSensorValue -> } }
        CameraSensorIcon(currentSensorMode, Modifier, true, false, onSensorModeChange)
    }
}
