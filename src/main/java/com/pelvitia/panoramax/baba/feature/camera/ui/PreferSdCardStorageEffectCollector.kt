/*
 * Forwards each Boolean received, unchanged and in order, to downstream as an
 * OnIsPreferSdCardStorageReceivedEffect.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnIsPreferSdCardStorageReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class PreferSdCardStorageEffectCollector(
    private val downstream: FlowCollector<OnIsPreferSdCardStorageReceivedEffect>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Repeated values are forwarded too.
        downstream.emit(OnIsPreferSdCardStorageReceivedEffect(value))
    }
}
