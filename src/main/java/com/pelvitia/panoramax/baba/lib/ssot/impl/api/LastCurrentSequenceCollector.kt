/*
 * Maps each database row of a sequence with photo info into an optional SequenceDso for the
 * current-sequence flow, emitting null whenever the row is absent or its sequence is missing or
 * has another publish status.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso

import kotlinx.coroutines.flow.FlowCollector

class LastCurrentSequenceCollector<T> internal constructor(
    private val collector: FlowCollector<SequenceDso?>,
    private val impl: SequenceApiImpl
) : FlowCollector<T> {

    /**
     * The value is cast to SequenceWithPhotoInfoEntity?, so the upstream flow must emit only that
     * type or null.
     */
    override suspend fun emit(value: T) {
        // Only a sequence that has not been submitted yet counts as the current one
        val sequence = (value as SequenceWithPhotoInfoEntity?)
            ?.takeIf { it.sequence?.publishStatus == SequenceEntity.PublishStatus.NOT_SUBMITTED }
            ?.toDso(impl.fileSystemService.fileDir)
        // Null is still emitted, so collectors see the current sequence vanish once the row is
        // gone or its status changes.
        collector.emit(sequence)
    }
}
