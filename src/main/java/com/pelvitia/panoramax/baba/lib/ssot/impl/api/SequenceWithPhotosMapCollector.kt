/*
 * Wraps a downstream collector so each list of sequences with photos drops sequences that have
 * none, then maps the rest to domain objects.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SequenceWithPhotosMapCollector<T>(
    private val downstream: FlowCollector<List<T>>
) : FlowCollector<List<SequenceWithPhotoEntity>> {
    override suspend fun emit(value: List<SequenceWithPhotoEntity>) {
        // The filter runs before toDso, so sequences with an empty photos list are never mapped.
        downstream.emit(value.filter { it.photos.isNotEmpty() }.map { it.toDso() } as List<T>)
    }
}
