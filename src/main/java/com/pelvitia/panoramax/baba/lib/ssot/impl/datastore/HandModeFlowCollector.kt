/*
 * Maps each Preferences snapshot to a HandModeDso and forwards it downstream.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for hand mode setting
 */
class HandModeFlowCollector(private val collector: FlowCollector<HandModeDso>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The stored string must match an enum constant name exactly, or valueOf throws
        // IllegalArgumentException; a missing key yields RIGHT_HAND.
        val handMode = value[KEY_HAND_MODE]
            ?.let { HandModeDso.valueOf(it) }
            ?: HandModeDso.RIGHT_HAND

        collector.emit(handMode)
    }
}
