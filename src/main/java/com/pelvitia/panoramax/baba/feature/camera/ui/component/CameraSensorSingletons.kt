/*
 * Holds one composable lambda that renders CameraSensor with STANDARD selected from a two-entry
 * list (STANDARD and ULTRA_WIDE), null, false, and a selection callback that ignores its value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.persistentListOf

internal object `ComposableSingletons$CameraSensorKt` {
    /**
     * The current mode, STANDARD, is also the first entry of the available list, so the selected
     * value is one of the listed choices.
     */
    internal val `lambda$1300237082`: @Composable () -> Unit = {
        val currentSensorMode = CameraSensorValue.STANDARD
        val availableSensorModes = persistentListOf(CameraSensorValue.STANDARD, CameraSensorValue.ULTRA_WIDE)
        val onSensorModeSelected = remember { { _: CameraSensorValue -> } }
        CameraSensor(currentSensorMode, availableSensorModes, null, false, onSensorModeSelected)
    }
}
