/*
 * Immutable summary of a photo sequence, with photo counts, ownership, an optional author and a
 * closed set of publication states.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model

import kotlin.time.Instant

data class SequenceDetail(
    val id: String,
    val name: String,
    val firstPhotoTakenAt: Instant,
    val publishStatus: PublishStatus,
    val totalPhotos: Int,
    val totalPhotosMissingLocation: Int,
    val isUserOwner: Boolean,
    val author: Author?
)  {
    /**
     * Sealed, so an exhaustive when must cover all seven states; only Sending and Failure carry
     * the number of photos already published.
     */
    sealed interface PublishStatus {
        data object Hidden : PublishStatus
        data object Waiting : PublishStatus
        data class Sending(val totalPhotosPublished: Int) : PublishStatus
        data class Failure(val totalPhotosPublished: Int) : PublishStatus
        data object NotSubmitted : PublishStatus
        data object WaitingForProcess : PublishStatus
        data object Published : PublishStatus
    }
}
