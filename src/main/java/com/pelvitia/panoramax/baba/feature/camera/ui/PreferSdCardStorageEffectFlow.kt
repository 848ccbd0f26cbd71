/*
 * Presents a Boolean flow as an effect flow. Each collect call collects upstream once through a
 * new PreferSdCardStorageEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnIsPreferSdCardStorageReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferSdCardStorageEffectFlow(
    private val upstream: Flow<Boolean>,
) : Flow<OnIsPreferSdCardStorageReceivedEffect> {

    override suspend fun collect(collector: FlowCollector<OnIsPreferSdCardStorageReceivedEffect>) {
        // Upstream completion and errors pass straight through to the caller.
        upstream.collect(PreferSdCardStorageEffectCollector(downstream = collector))
    }
}
