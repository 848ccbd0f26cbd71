/*
 * Declares sequence access as flows to observe and suspend commands: paged and full lists, the
 * unpublished sequences, the last current sequence, one sequence by owner and id, plus creating,
 * renaming and deleting sequences and adding photos.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AddPhotoInputDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import kotlinx.coroutines.flow.Flow

interface SequenceApi {
    fun observeSequencesPaging(): Flow<PagingData<SequenceDso>>
    fun observeSequencesWithPhotos(): Flow<List<SequenceWithPhotosDso>>
    /**
     * The list itself is nullable, which is a different value from an empty list.
     */
    fun observeSequencesNotPublished(): Flow<List<SequenceDso>?>
    fun observeLastCurrentSequence(): Flow<SequenceDso?>
    /**
     * Failures arrive as Result values emitted inside the flow, and a success may hold null.
     */
    fun observeSequence(
        isUserOwner: Boolean,
        sequenceId: String
    ): Flow<Result<SequenceDso?>>

    /**
     * There are two createSequence overloads: the one without arguments returns a possibly null
     * id, while the one taking photo URIs reports only success or failure.
     */
    suspend fun createSequence(): Result<String?>
    suspend fun updateSequenceName(sequenceId: String, newName: String): Result<Unit>
    suspend fun deleteSequence(sequenceId: String): Result<Unit>
    suspend fun addPhoto(photoInput: AddPhotoInputDso): Result<Unit>
    suspend fun createSequence(photoUris: List<String>): Result<Unit>
    suspend fun addPhotos(sequenceId: String, photoUris: List<String>): Result<Unit>
    suspend fun deleteFilePhotos(sequenceId: String): Result<Unit>
}
