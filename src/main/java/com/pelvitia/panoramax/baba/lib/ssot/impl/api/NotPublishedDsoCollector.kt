package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the sequences that have at least one photo, mapped to [SequenceDso].
 */
internal class NotPublishedDsoCollector(
    private val collector: FlowCollector<List<SequenceDso>>,
    private val api: SequenceApiImpl
) : FlowCollector<List<SequenceWithPhotoInfoEntity>> {
    override suspend fun emit(value: List<SequenceWithPhotoInfoEntity>) {
        // fileDir is read again for every list, and zero-photo sequences are dropped before
        // mapping, so an empty list may still be emitted.
        collector.emit(value.filter { it.totalPhotos > 0 }.toDso(api.fileSystemService.fileDir))
    }
}
