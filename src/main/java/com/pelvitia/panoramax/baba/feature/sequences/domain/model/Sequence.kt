/*
 * Immutable value describing a photo sequence: its counts, thumbnail, ownership and one publish
 * state from a closed set.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.model

import kotlin.time.Instant

data class Sequence(
    val id: String,
    val name: String,
    val firstPhotoTakenAt: Instant,
    val totalPhotos: Int,
    val totalPhotosMissingLocation: Int,
    val photoThumbUri: String?,
    val isUserOwner: Boolean,
    val publishStatus: PublishStatus,
    val isLinkedToOsm: Boolean = false,
) {
    /**
     * Sealed, so a `when` over it must handle every state. Only Sending and Failure carry data.
     */
    sealed interface PublishStatus {
        data object NotSubmitted : PublishStatus

        data object Hidden : PublishStatus

        data object Waiting : PublishStatus

        data object WaitingForProcess : PublishStatus

        /**
         * Holds the published-photo count. Nothing here checks it against totalPhotos.
         */
        data class Sending(
            val totalPhotosPublished: Int,
        ) : PublishStatus

        data object Published : PublishStatus

        data class Failure(
            val totalPhotosPublished: Int,
        ) : PublishStatus
    }
}
