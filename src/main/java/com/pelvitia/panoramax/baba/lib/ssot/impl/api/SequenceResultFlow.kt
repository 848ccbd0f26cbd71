/*
 * Exposes a Flow of Result<SequenceDso> for one sequence id by collecting the database row flow
 * through SequenceResultCollector.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SequenceResultFlow internal constructor(
    private val flow: Flow<SequenceWithPhotoInfoEntity?>,
    private val impl: SequenceApiImpl,
    private val isUserOwner: Boolean,
    private val sequenceId: String
) : Flow<Result<SequenceDso>> {

    override suspend fun collect(collector: FlowCollector<Result<SequenceDso>>) {
        // isUserOwner and sequenceId pass through unchanged, so each remote fallback asks for this
        // same sequence.
        flow.collect(SequenceResultCollector(collector, impl, isUserOwner, sequenceId))
    }
}
