/*
 * Wraps a downstream collector so that every list of sequences it receives is passed on without
 * the entries that have no photos.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SequencePagingMapCollector<T>(
    private val downstream: FlowCollector<List<T>>
) : FlowCollector<List<SequenceWithPhotoInfoEntity>> {
    override suspend fun emit(value: List<SequenceWithPhotoInfoEntity>) {
        // Entries with totalPhotos of 0 or less are dropped, and an empty result is still emitted;
        // the cast converts no element.
        downstream.emit(value.filter { it.totalPhotos > 0 } as List<T>)
    }
}
