/*
 * Turns each string from the wrapped flow into the CropMode constant with that exact name, with
 * one emission per upstream value.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropModeFlow(private val flow: Flow<String?>) : Flow<CropMode> {
    override suspend fun collect(collector: FlowCollector<CropMode>) {
        // Each upstream value must be non-null and match a constant name, or collection fails with
        // an exception.
        flow.collect { value ->
            collector.emit(CropMode.valueOf(value!!))
        }
    }
}
