/*
 * Turns each database row of one sequence into a Result<SequenceDso>, preferring the local copy
 * and asking SequenceApiImpl for the remote one otherwise.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso

import kotlinx.coroutines.flow.FlowCollector

class SequenceResultCollector<T> internal constructor(
    private val collector: FlowCollector<Result<SequenceDso>>,
    private val impl: SequenceApiImpl,
    private val isUserOwner: Boolean,
    private val sequenceId: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is cast to SequenceWithPhotoInfoEntity?, and the mapper receives the file
        // directory from impl's file system service.
        val local: SequenceDso? = (value as SequenceWithPhotoInfoEntity?)
            ?.toDso(impl.fileSystemService.fileDir)

        // Fall back to the remote sequence when there is no local one with photos
        if (local != null && local.totalPhotos > 0) {
            collector.emit(Result.success(local))
        } else {
            // A local sequence with totalPhotos = 0 counts as missing and goes remote; the
            // upstream flow waits until this result is emitted.
            collector.emit(impl.remoteSequence(isUserOwner, sequenceId))
        }
    }
}
