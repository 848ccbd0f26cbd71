/*
 * Supplies the map screen's lifecycle stop-or-dispose result; its runStopOrDisposeEffect body is
 * empty, so stopping or disposing runs no work.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

class MapScreenStopOrDisposeResult(
    private val scope: LifecycleStartStopEffectScope,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
    }
}
