/*
 * Turns a flow of sequence-with-photos entity lists into a flow of SequenceWithPhotosDso lists,
 * leaving out sequences that have no photos.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SequenceWithPhotosMapFlow(
    private val source: Flow<List<SequenceWithPhotoEntity>>
) : Flow<List<SequenceWithPhotosDso>> {
    /**
     * Each collect collects the source anew, and the type argument matches this flow's element
     * type, which keeps the collector's unchecked cast consistent.
     */
    override suspend fun collect(collector: FlowCollector<List<SequenceWithPhotosDso>>) =
        source.collect(SequenceWithPhotosMapCollector<SequenceWithPhotosDso>(collector))
}
