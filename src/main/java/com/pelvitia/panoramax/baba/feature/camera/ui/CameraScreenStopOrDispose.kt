/*
 * Meets the stop-or-dispose result contract for the camera screen's start/stop lifecycle effect,
 * keeping the effect scope it was given when built.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

class CameraScreenStopOrDispose(
    val scope: LifecycleStartStopEffectScope,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        // Nothing to release on stop or dispose.
    }
}
