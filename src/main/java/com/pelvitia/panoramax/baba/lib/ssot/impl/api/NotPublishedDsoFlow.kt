/*
 * Adapts a flow of entity lists into a flow of SequenceDso lists by routing each collection
 * through a NotPublishedDsoCollector, which drops zero-photo sequences before mapping.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [SequenceWithPhotoInfoEntity] → [SequenceDso], keeping only sequences
 * with at least one photo.
 */
internal class NotPublishedDsoFlow(
    private val flow: Flow<List<SequenceWithPhotoInfoEntity>>,
    private val api: SequenceApiImpl
) : Flow<List<SequenceDso>> {
    override suspend fun collect(collector: FlowCollector<List<SequenceDso>>) {
        // Each collect call starts the source flow again with its own wrapper collector.
        flow.collect(NotPublishedDsoCollector(collector, api))
    }
}
