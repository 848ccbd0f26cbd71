/*
 * Stores one composable lambda, built once with this object, that draws CaptureTriggerSettings
 * from a fixed CaptureTriggerUiModel (true, 10, 30) and an empty callback.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel

object ComposableSingletonsCaptureTriggerSettings {
    internal val captureTriggerSettingsPreview: @Composable () -> Unit = {
        CaptureTriggerSettings(
            CaptureTriggerUiModel(
                true,
                10,
                30,
            ),
            { },
        )
    }
}
