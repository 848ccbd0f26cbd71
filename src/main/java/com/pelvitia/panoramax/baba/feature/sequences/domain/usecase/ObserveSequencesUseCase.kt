/*
 * Exposes the repository's paged stream of sequences without changing it.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository
import kotlinx.coroutines.flow.Flow

class ObserveSequencesUseCase(
    private val sequencesRepository: SequencesRepository
) {
    operator fun invoke(): Flow<PagingData<Sequence>> {
        // PagingData snapshots reach collectors exactly as the repository emits them, and no
        // mapping or caching is added here.
        return sequencesRepository.observeSequencesPaging()
    }
}
