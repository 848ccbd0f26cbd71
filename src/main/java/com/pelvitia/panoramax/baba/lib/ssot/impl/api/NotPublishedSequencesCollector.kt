/*
 * Filters each emitted list of sequences down to those not yet submitted or whose publishing
 * failed, then passes the result to the wrapped collector.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only sequences whose publish status is
 * [SequenceEntity.PublishStatus.NOT_SUBMITTED] or [SequenceEntity.PublishStatus.FAILURE].
 */
internal class NotPublishedSequencesCollector(
    private val collector: FlowCollector<List<SequenceWithPhotoInfoEntity>>
) : FlowCollector<List<SequenceWithPhotoInfoEntity>> {
    override suspend fun emit(value: List<SequenceWithPhotoInfoEntity>) {
        // Entries keep their input order, and a list with no match is still emitted as an empty
        // list.
        collector.emit(value.filter { it.sequence.publishStatus == SequenceEntity.PublishStatus.NOT_SUBMITTED || it.sequence.publishStatus == SequenceEntity.PublishStatus.FAILURE })
    }
}
