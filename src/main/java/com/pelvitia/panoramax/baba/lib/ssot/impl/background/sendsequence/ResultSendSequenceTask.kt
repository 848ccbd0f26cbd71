package com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence

import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.SettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.SendSequenceException
import kotlinx.coroutines.flow.first

/**
 * Ends a send: once every photo went up ([success]), completes the sequence's upload set on the
 * instance and leaves the sequence WAITING_FOR_PROCESS (its photo files are deleted when the
 * remove-after-published setting is on); otherwise the sequence is marked FAILURE.
 */
internal class ResultSendSequenceTask(
    private val userInstanceGeoVisioCollectionWebService: UserInstanceGeoVisioCollectionWebService,
    private val sequenceDao: SequenceDao,
    private val sequenceApi: SequenceApi,
    private val settingsDataStore: SettingsDataStore,
) {
    private val tag = this::class.simpleName.toString()

    suspend fun run(
        sequenceId: String,
        success: Boolean,
        onRetry: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ): Result<Unit> {
        val sequence = sequenceDao.getSequence(sequenceId)
            ?: return Result.failure(SendSequenceException())
        // The progress of this send ends here, whatever the outcome; a failed sequence can be sent
        // again.
        onRetry()
        return runCatching {
            check(success) { "Not all photos of ${sequence.name} were sent" }
            sequence.uploadSetId?.let {
                userInstanceGeoVisioCollectionWebService.completeUploadSet(it).getOrThrow()
            }
            updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.WAITING_FOR_PROCESS)
            if (settingsDataStore.observeRemovePhotosAfterPublishedEnabled().first()) {
                sequenceApi.deleteFilePhotos(sequenceId)
            }
        }.onSuccess {
            onSuccess()
        }.onFailure {
            Logger.withTag(tag).e(it) { "Send of ${sequence.name} failed" }
            updateSequencePublishStatus(sequenceId, SequenceEntity.PublishStatus.FAILURE)
            onFailure()
        }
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
