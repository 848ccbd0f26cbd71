/*
 * Uploads the photos of one stored sequence that are not yet published to the sequence's existing
 * upload set, and records per-photo and per-sequence publish status in the local database. run
 * loads the sequence with its photos and, when an upload set id is present, marks the sequence
 * SENDING. It then hands the photos to uploadPhotos, which sorts them by creation date, calls
 * uploadPhoto for each, and folds the per-photo results into one. Progress goes to the caller's
 * callback, with already-published photos counted as done. On any failure, the caller's onFailure
 * gets the sequence name and the sequence is set back to WAITING.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence

import co.touchlab.kermit.Logger

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisoUploadSetPhotoInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoPublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.CannotReadPhotoException
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.CannotUploadAllPhotosException
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.SendPhotosException
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.recreateUri
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService

class SendPhotosTask(
    private val userInstanceGeoVisioCollectionWebService: UserInstanceGeoVisioCollectionWebService,
    private val photoDao: PhotoDao,
    private val sequenceDao: SequenceDao,
    private val fileSystemService: FileSystemService,
) {
    private val tag = this::class.simpleName.toString()

    suspend fun run(
        sequenceId: String,
        onProgress: (current: Int, size: Int, name: String) -> Unit,
        onFailure: (name: String) -> Unit,
    ): Result<Unit> {
        // A missing sequence fails with SendPhotosException before any status change or callback.
        val sequenceWithPhotos =
            sequenceDao.getSequenceWithPhotos(sequenceId)
                ?: return Result.failure(SendPhotosException())
        runCatching {
            val uploadSetId = sequenceWithPhotos.sequence.uploadSetId
            // Without an upload set id nothing is sent, and run still returns success with the
            // sequence status unchanged.
            if (uploadSetId != null) {
                updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.SENDING)
                Logger.withTag(tag).i("Uploading only photos for sequence: ${sequenceWithPhotos.sequence.name}!")
                onProgress(0, sequenceWithPhotos.photos.size, sequenceWithPhotos.sequence.name)
                val photos = sequenceWithPhotos.photos
                // Example: 10 photos with 4 published gives 6 not published, so after the second
                // new upload succeeds progress reads 10 - 6 + 2 = 6 of 10.
                val totalPhotosNotPublished =
                    photos.filter {
                        it.publishStatus != PhotoEntity.PublishStatus.PUBLISHED
                    }.size
                // getOrThrow turns the combined failure into an exception, so the onFailure branch
                // below handles it.
                uploadPhotos(
                    photos,
                    uploadSetId,
                ) {
                    // Photos already published count as done
                    onProgress(
                        sequenceWithPhotos.photos.size - totalPhotosNotPublished + it,
                        sequenceWithPhotos.photos.size,
                        sequenceWithPhotos.sequence.name,
                    )
                }.getOrThrow()
            }
        }.onSuccess {
            Logger.withTag(tag).i("Successfully sent sequence's photos")
        }.onFailure {
            Logger.withTag(tag).e("Failed to send sequence's photos", it)
            onFailure(sequenceWithPhotos.sequence.name)
            // Only this failure path resets the sequence to WAITING; the success path leaves it at
            // SENDING.
            updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.WAITING)
            // onFailure is inline, so this return exits run with the original throwable and skips
            // the success return below.
            return Result.failure(it)
        }
        return Result.success(Unit)
    }

    private suspend fun uploadPhotos(
        photos: List<PhotoEntity>,
        uploadSetId: String,
        onProgress: (index: Int) -> Unit,
    ): Result<Unit> {
        // Counts only uploads that succeed in this call, so a failed photo leaves progress short
        // of the total.
        var success = 0
        // The index counts every photo in the sorted list, published ones included, so each
        // photo's 1-based position is its place in full creation-date order. A failed upload does
        // not stop the later ones.
        val results =
            photos.sortedBy { it.createDate }.mapIndexed { index, photo ->
                if (photo.publishStatus == PhotoEntity.PublishStatus.PUBLISHED) {
                    Result.success(Unit)
                } else {
                    uploadPhoto(uploadSetId, index, photo)
                        .also {
                            if (it.isSuccess) {
                                success++
                                onProgress(success)
                            }
                        }
                }
            }
        return results.flattenResult()
    }

    private suspend fun uploadPhoto(
        uploadSetId: String,
        index: Int,
        photo: PhotoEntity,
    ): Result<Unit> {
        // A photo whose file is gone is deleted from the database and reported as success, so it
        // neither fails the batch nor blocks progress.
        if (!fileSystemService.exists(photo.uri.recreateUri())) {
            photoDao.deletePhotos(listOf(photo.id))
            return Result.success(Unit)
        }
        // Unreadable bytes give CannotReadPhotoException and leave the photo's stored status
        // unchanged.
        val bytesPhoto =
            fileSystemService.readBytes(photo.uri.recreateUri())
                ?: return Result.failure(
                    CannotReadPhotoException(photo.uri),
                )

        // The server receives the upload set id and the 1-based position index + 1.
        return userInstanceGeoVisioCollectionWebService
            .uploadPhoto(
                bytesPhoto,
                GeoVisoUploadSetPhotoInputDto(
                    uploadSetId,
                    index + 1,
                ),
            ).onSuccess {
                Logger.withTag(tag).i("Success photo  ${photo.uri}: ${index + 1}")
                updatePhotoPublishStatus(photo.id, PhotoEntity.PublishStatus.PUBLISHED)
            }.onFailure {
                Logger.withTag(tag).i("Failure photo  ${photo.uri}: ${index + 1}")
                // Marking FAILURE records which photos need another attempt; the failure itself
                // still propagates to uploadPhotos.
                updatePhotoPublishStatus(photo.id, PhotoEntity.PublishStatus.FAILURE)
            }
    }

    /**
     * Example: [success, failure(A), failure(B)] becomes CannotUploadAllPhotosException wrapping
     * A, so only the first cause is kept. An empty list yields success.
     */
    private fun List<Result<Unit>>.flattenResult(): Result<Unit> =
        if (any { it.isFailure }) {
            val throwable = first { it.isFailure }.exceptionOrNull()
            Result.failure(CannotUploadAllPhotosException(throwable))
        } else {
            Result.success(Unit)
        }

    private suspend fun updatePhotoPublishStatus(
        photoId: String,
        publishStatus: PhotoEntity.PublishStatus,
    ) {
        photoDao.updatePhotoPublishStatus(
            UpdatePhotoPublishStatusEntity(
                id = photoId,
                publishStatus = publishStatus,
            ),
        )
    }

    private suspend fun updateSequencePublishStatus(
        sequenceId: String,
        publishStatus: SequenceEntity.PublishStatus,
    ) {
        sequenceDao.updateSequencePublishStatus(
            UpdateSequencePublishStatusEntity(
                id = sequenceId,
                publishStatus = publishStatus,
            ),
        )
    }
}
