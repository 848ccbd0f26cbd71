/*
 * Passes the owner flag and sequence id straight to the repository's paged photo stream.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository
import kotlinx.coroutines.flow.Flow

class ObservePhotosUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    /**
     * Returns the repository's Flow of PagingData for the sequence. isUserOwner is forwarded
     * untouched, and no mapping or caching is added here.
     */
    operator fun invoke(
        isUserOwner: Boolean,
        sequenceId: String,
    ): Flow<PagingData<PhotoDetail>> {
        return sequenceDetailRepository.observePhotosPaging(isUserOwner = isUserOwner, sequenceId = sequenceId)
    }

}
