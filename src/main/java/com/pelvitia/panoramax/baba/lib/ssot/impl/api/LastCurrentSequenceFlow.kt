/*
 * Wraps a flow of database rows so that collecting it yields optional SequenceDso values, with
 * LastCurrentSequenceCollector mapping each row.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastCurrentSequenceFlow internal constructor(
    private val flow: Flow<SequenceWithPhotoInfoEntity?>,
    private val impl: SequenceApiImpl
) : Flow<SequenceDso?> {

    override suspend fun collect(collector: FlowCollector<SequenceDso?>) {
        // Each collect call builds its own collector around the shared impl.
        flow.collect(LastCurrentSequenceCollector(collector, impl))
    }
}
