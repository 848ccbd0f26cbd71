/*
 * Presents a source flow of sequence lists as a flow whose lists leave out sequences with no
 * photos.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SequencePagingMapFlow(
    private val source: Flow<List<SequenceWithPhotoInfoEntity>>
) : Flow<List<SequenceWithPhotoInfoEntity>> {
    /**
     * Each collect starts a new collection of the source, sending every list through a fresh
     * filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<List<SequenceWithPhotoInfoEntity>>) =
        source.collect(SequencePagingMapCollector<SequenceWithPhotoInfoEntity>(collector))
}
