/*
 * Turns a flow of Instance values into InstanceUiModel values: each collect subscribes to the
 * wrapped flow and maps every item through InstanceUiMappingCollector.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstanceUiFlow(
    private val flow: Flow<Instance>
) : Flow<InstanceUiModel> {

    override suspend fun collect(collector: FlowCollector<InstanceUiModel>) {
        flow.collect(InstanceUiMappingCollector(collector))
    }
}
