/*
 * Sends one stored sequence to a remote server by creating an upload set for it. run loads the
 * sequence with its photos, marks it SENDING, and keeps only photos whose files still exist. It
 * creates an upload set only when the sequence has no uploadSetId yet, and createUploadSet saves
 * the returned id through the DAO. Any throwable inside these steps marks the sequence FAILURE,
 * calls onFailure and returns a SendSequenceException result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence

import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceUploadSetIdEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.SendSequenceException
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService

class SendSequenceTask(
    private val userInstanceGeoVisioCollectionWebService: UserInstanceGeoVisioCollectionWebService,
    private val sequenceDao: SequenceDao,
    private val sequenceApi: SequenceApi,
    private val fileSystemService: FileSystemService,
) {

    /**
     * Log tag from the class's simple name; toString turns a null name into the text "null".
     */
    private val tag = this::class.simpleName.toString()

    suspend fun run(
        sequenceId: String,
        onStart: (name: String) -> Unit,
        onSuccess: (name: String) -> Unit,
        onFailure: (name: String, error: String?) -> Unit,
    ): Result<Unit> {
        val sequenceWithPhotos = sequenceDao.getSequenceWithPhotos(sequenceId)
        // A missing sequence fails before any status change or callback, so neither onStart nor
        // onFailure runs.
        if (sequenceWithPhotos == null) {
            return Result.failure(
                SendSequenceException(),
            )
        }
        try {
            updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.SENDING)
            onStart(sequenceWithPhotos.sequence.name)
            // Photos whose files are gone are dropped, and the remaining count becomes
            // estimatedNbFiles: for example, 5 photos with 2 missing files gives 3.
            val existPhotos = sequenceWithPhotos.photos.filter {
                fileSystemService.exists(it.uri)
            }
            // With no file left, the sequence is deleted and error() throws IllegalStateException
            // into the catch below, so the caller still sees FAILURE and onFailure.
            if (existPhotos.isEmpty()) {
                sequenceApi.deleteSequence(sequenceWithPhotos.sequence.id)
                error("Sequence without photos")
            }

            // An upload set is only created once per sequence
            if (sequenceWithPhotos.sequence.uploadSetId == null) {
                Logger.withTag(tag).i {
                    "Uploading sequence: ${sequenceWithPhotos.sequence.name} !"
                }
                val input = GeoVisioUploadSetInputDto(
                    title = sequenceWithPhotos.sequence.name,
                    estimatedNbFiles = existPhotos.size,
                )
                // getOrThrow rethrows a web service or DAO error so that the catch below handles
                // it.
                createUploadSet(
                    sequenceId = sequenceId,
                    input = input,
                ).getOrThrow()
            }
        } catch (throwable: Throwable) {
            // The original throwable is only logged and its message is passed to onFailure; the
            // returned result carries a new SendSequenceException.
            Logger.withTag(tag).e(throwable) {
                "Error sending sequence ${sequenceWithPhotos.sequence.name}"
            }
            updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.FAILURE)
            onFailure(sequenceWithPhotos.sequence.name, throwable.message)
            return Result.failure(
                SendSequenceException(),
            )
        }
        Logger.withTag(tag).i {
            "Upload done for sequence ${sequenceWithPhotos.sequence.name}"
        }
        // Reached both when an upload set was created now and when one already existed.
        onSuccess(sequenceWithPhotos.sequence.name)
        return Result.success(Unit)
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

    private suspend fun createUploadSet(
        sequenceId: String,
        input: GeoVisioUploadSetInputDto,
    ): Result<Unit> {
        val response = userInstanceGeoVisioCollectionWebService.createUploadSet(input)
        // isFailure guarantees that exceptionOrNull is non-null, so the original exception is
        // passed on unchanged.
        if (response.isFailure) {
            return Result.failure(response.exceptionOrNull()!!)
        }
        // mapCatching turns a DAO exception into a failed Result, so an upload set created
        // remotely but not saved locally is still reported as a failure.
        return response.mapCatching { uploadSet ->
            sequenceDao.updateSequenceUploadSetId(
                UpdateSequenceUploadSetIdEntity(
                    id = sequenceId,
                    uploadSetId = uploadSet.id,
                ),
            )
        }
    }
}
