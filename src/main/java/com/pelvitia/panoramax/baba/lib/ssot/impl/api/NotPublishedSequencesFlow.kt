package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the sequences that are not submitted or failed to publish.
 */
internal class NotPublishedSequencesFlow(
    private val flow: Flow<List<SequenceWithPhotoInfoEntity>>
) : Flow<List<SequenceWithPhotoInfoEntity>> {
    override suspend fun collect(collector: FlowCollector<List<SequenceWithPhotoInfoEntity>>) {
        // Each collect subscribes to the wrapped flow again with its own filtering collector, so
        // collectors share no state.
        flow.collect(NotPublishedSequencesCollector(collector))
    }
}
