/*
 * Marks sequences as WAITING in the database through the DAO, then starts background sending for
 * each one. Both operations run inside runCatching, so an exception from the DAO or the background
 * starter comes back as a failed Result instead of being thrown. For each id, the status is
 * written before start is called.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.api.SendSequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.NotSubmittedSequencesEmptyException
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceBackground
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity

internal class SendSequenceApiImpl(
    private val sequenceDao: SequenceDao,
    private val sendSequenceBackground: SendSequenceBackground
) : SendSequenceApi {

    /**
     * If the status update throws, start is never called. Otherwise the Result holds whatever
     * start returns.
     */
    override suspend fun sendSequence(sequenceId: String) = runCatching {
        sequenceDao.updateSequencePublishStatus(
            UpdateSequencePublishStatusEntity(
                id = sequenceId,
                publishStatus = SequenceEntity.PublishStatus.WAITING
            )
        )
        sendSequenceBackground.start(sequenceId = sequenceId)
    }

    override suspend fun sendNotSubmittedSequences(): Result<Unit> {
        // Only sequences in NOT_SUBMITTED or FAILURE are picked, and they must have at least one
        // photo and no photo missing a location. For example, a FAILURE sequence with 5 photos, 1
        // of them missing a location, is skipped.
        return runCatching {
            // Get all sequences with photo info
            val sequenceWithPhotoEntities = sequenceDao.getSequencesWithPhotoInfo()
                .filter { entity ->
                    (entity.sequence.publishStatus == SequenceEntity.PublishStatus.NOT_SUBMITTED
                            || entity.sequence.publishStatus == SequenceEntity.PublishStatus.FAILURE)
                            && entity.totalPhotos > 0
                            && entity.totalPhotosMissingLocation == 0
                }
            
            // When nothing qualifies, the caller gets a failed Result with this exception, and no
            // status or background work is touched.
            if (sequenceWithPhotoEntities.isEmpty()) {
                throw NotSubmittedSequencesEmptyException()
            }
            // Update all in batch
            sequenceDao.updateSequencesPublishStatus(
                sequenceWithPhotoEntities.map { entity ->
                    UpdateSequencePublishStatusEntity(
                        id = entity.sequence.id,
                        publishStatus = SequenceEntity.PublishStatus.WAITING
                    )
                }
            )
            
            // Start background submission for each sequence
            sequenceWithPhotoEntities.forEach { entity ->
                sendSequenceBackground.start(sequenceId = entity.sequence.id)
            }
        }
    }
}
