/*
 * Holds an immutable summary of one photo sequence with its publish state, plus a helper that
 * builds the path of the sequence's thumbnail JPEG under a given files directory.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

import kotlin.time.Instant
import kotlinx.io.files.Path

data class SequenceDso(
    val id: String,
    val name: String,
    val firstPhotoTakenAt: Instant,
    val isUserOwner: Boolean,
    val author: AuthorDso?,
    val photoThumbUri: String?,
    val firstPhotoThumbUri: String?,
    val lastPhotoThumbUri: String?,
    val totalPhotos: Int,
    val totalPhotosMissingLocation: Int,
    val publishStatus: PublishStatusDso,
) {
    /**
     * Closed set of publish states; only Sending and Failure carry the count of photos published
     * so far.
     */
    sealed interface PublishStatusDso {
        data object NotSubmitted : PublishStatusDso
        data object Waiting : PublishStatusDso
        data class Sending(val totalPhotosPublished: Int) : PublishStatusDso
        data object Published : PublishStatusDso
        data object Hidden : PublishStatusDso
        data class Failure(val totalPhotosPublished: Int) : PublishStatusDso
        data object WaitingForProcess : PublishStatusDso
    }

    companion object {
        const val THUMB_FOLDER = "/sequences/thumb/"
        const val JPG_EXTENSION = ".jpg"
        const val THUMB_MIN_SIZE_PX = 256

        /**
         * Joins the strings as they are, adding no separator: fileDir "/files" with id "s1" gives
         * "/files/sequences/thumb/s1.jpg", and a trailing slash on fileDir would give "//".
         */
        fun getThumbPath(
            fileDir: String,
            sequenceId: String
        ): Path = Path(
            fileDir + THUMB_FOLDER + sequenceId + JPG_EXTENSION
        )
    }
}
