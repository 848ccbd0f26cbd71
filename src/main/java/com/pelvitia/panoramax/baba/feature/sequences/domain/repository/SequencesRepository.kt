/*
 * Declares the sequence data operations that the use cases depend on: two observable streams,
 * paged and unpublished, plus suspending create, send, delete and login-check calls.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.repository

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import kotlinx.coroutines.flow.Flow

interface SequencesRepository {
    fun observeSequencesNotPublished(): Flow<List<Sequence>>
    fun observeSequencesPaging(): Flow<PagingData<Sequence>>
    suspend fun createSequence(photoUris: List<String>): Result<Unit>
    suspend fun sendSequences(sequenceIds: List<String>): Result<Unit>
    suspend fun sendAllSequences(): Result<Unit>
    suspend fun deleteSequences(sequenceIds: List<String>): Result<Unit>
    /**
     * SendAllSequencesUseCase checks this before it calls sendAllSequences.
     */
    suspend fun isLoggedIn(): Boolean
}
