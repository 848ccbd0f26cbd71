/*
 * Renders LabelSwitch with the fixed text "Switch", the value true and an empty callback.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable

internal val lambdaLabelSwitch: @Composable () -> Unit = {
    LabelSwitch(
        "Switch",
        true,
        {},
    )
}
