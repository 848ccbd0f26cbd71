/*
 * Provides a composable lambda that renders LayoutDirectionToggle bound to its own local state,
 * which starts at LTR.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel

internal val lambdaLayoutDirectionToggle: @Composable () -> Unit = {
    var value by remember { mutableStateOf<LayoutDirectionUiModel>(LayoutDirectionUiModel.LTR) }
    LayoutDirectionToggle(
        value,
        { value = it },
    )
}
