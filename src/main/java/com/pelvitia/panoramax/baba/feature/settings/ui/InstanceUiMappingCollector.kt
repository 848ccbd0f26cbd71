package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

import kotlinx.coroutines.flow.FlowCollector

// Forwards each emitted Instance to the downstream collector as its UI model.
class InstanceUiMappingCollector<T>(
    private val collector: FlowCollector<InstanceUiModel>
) : FlowCollector<T> {

    /**
     * T is unchecked, so every emitted value must be an Instance, or the cast throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as Instance).toUiModel())
    }
}
