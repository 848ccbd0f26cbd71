/*
 * Adapts the sequence, upload, login and OSM-link APIs to the domain SequencesRepository. Sequence
 * flows are mapped to domain Sequence objects, and each is flagged isLinkedToOsm when its id is
 * among the sequence ids of OSM-linked photos. Batch send and delete call the API once per id,
 * then fold the per-id results into one Result through flattenResult.
 */
package com.pelvitia.panoramax.baba.feature.sequences.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.pelvitia.panoramax.baba.feature.sequences.data.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.CannotDeleteAllSequencesException
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.CannotSendAllSequencesException
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SendSequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SequencesRepositoryImpl(
    private val sequenceApi: SequenceApi,
    private val sendSequenceApi: SendSequenceApi,
    private val loginApi: LoginApi,
    private val osmApi: OsmApi,
) : SequencesRepository {

    /**
     * Duplicates collapse, so three linked photos from sequence "a" give {"a"}; the flow is cold,
     * so each collection starts observeLinkedPhotos anew.
     */
    private val linkedSequenceIds: Flow<Set<String>> = osmApi.observeLinkedPhotos()
        .map { photos -> photos.map { it.sequenceId }.toSet() }

    /**
     * A PagingData can be collected only once, so the links are read as each PagingData comes
     * rather than combined in: a write to the link store must not hand the same PagingData on again.
     */
    override fun observeSequencesPaging(): Flow<PagingData<Sequence>> =
        sequenceApi.observeSequencesPaging().map { pagingState ->
            val linkedIds = linkedSequenceIds.first()
            // A link made while this PagingData is on screen shows only when the paging source
            // emits again.
            pagingState.map { dso ->
                dso.toDomain().copy(isLinkedToOsm = dso.id in linkedIds)
            }
        }

    /**
     * A plain list may be rebuilt freely, so combine re-emits when either the unpublished list or
     * the link set changes; a null list becomes empty.
     */
    override fun observeSequencesNotPublished(): Flow<List<Sequence>> =
        combine(
            sequenceApi.observeSequencesNotPublished(),
            linkedSequenceIds,
        ) { sequences, linkedIds ->
            sequences.orEmpty().toDomain().map { it.copy(isLinkedToOsm = it.id in linkedIds) }
        }

    override suspend fun isLoggedIn(): Boolean {
        // Only the current status is read; any status other than CONNECTED counts as logged out.
        return loginApi.observeLoginStatus().map { it == LoginStatus.CONNECTED }.first()
    }

    override suspend fun sendAllSequences(): Result<Unit> {
        return sendSequenceApi.sendNotSubmittedSequences()
    }

    override suspend fun sendSequences(sequenceIds: List<String>): Result<Unit> {
        // Sends run one after another and continue past failures; an empty id list yields success.
        val results = sequenceIds.map { sendSequenceApi.sendSequence(it) }
        return flattenResult(results) { CannotSendAllSequencesException(it) }
    }

    override suspend fun createSequence(photoUris: List<String>): Result<Unit> {
        return sequenceApi.createSequence(photoUris)
    }

    override suspend fun deleteSequences(sequenceIds: List<String>): Result<Unit> {
        // Deletions also continue past failures, so later ids are still attempted.
        val results = sequenceIds.map { sequenceApi.deleteSequence(it) }
        return flattenResult(results) { CannotDeleteAllSequencesException(it) }
    }

    // Fails with the wrapped first failure if any result failed, succeeds otherwise.
    private fun flattenResult(
        results: List<Result<Unit>>,
        exceptionBuilder: (Throwable) -> Throwable
    ): Result<Unit> {
        // Results [success, failure(e1), failure(e2)] give a failure wrapping e1, and e2 is
        // dropped.
        return if (results.any { it.isFailure }) {
            val firstFailure = results.first { it.isFailure }
            Result.failure(exceptionBuilder(firstFailure.exceptionOrNull()!!))
        } else {
            Result.success(Unit)
        }
    }
}
