/*
 * Reads the only-Wi-Fi setting and the sequence's name once, derives a pair of notification ids
 * from the sequence id, and hands all three values to each of the three worker requests. Because
 * every step of one send gets the same ids and flag, the whole chain posts to the same two
 * notifications and follows one network rule.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.SettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.ResultSendSequenceWorker
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.SendPhotosWorker
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.SendSequenceWorker
import kotlinx.coroutines.flow.first

/**
 * Enqueues, as one unique chain per sequence, SendSequenceWorker (upload set), SendPhotosWorker
 * (files) and ResultSendSequenceWorker (completion and final status), each constrained to an
 * unmetered network when the only-Wi-Fi setting is on.
 */
internal class SendSequenceBackgroundImpl(
    private val workManager: WorkManager,
    private val sequenceDao: SequenceDao,
    private val settingsDataStore: SettingsDataStore,
) : SendSequenceBackground {

    override suspend fun start(sequenceId: String) {
        // The setting is read only here and fixed into each worker request, so changing it later
        // does not change a chain that is already enqueued.
        val onlyWifi = settingsDataStore.observeSendOnlyWifEnabled().first()
        // Falls back to the id when no row is found, so the result worker always gets a non-null
        // name.
        val sequenceName = sequenceDao.getSequence(sequenceId)?.name ?: sequenceId
        // Two non-negative ids per sequence: one for the result, one for the progress.
        val notificationId = (sequenceId.hashCode() and 0x3FFFFFFF) * 2
        // The mask keeps 30 bits, so doubling can never overflow: a hash of -1 masks to
        // 1073741823, giving 2147483646 and 2147483647 (Int.MAX_VALUE). Sequences whose masked
        // hashes are equal share the same pair.
        val notificationProgressId = notificationId + 1
        // The unique name is the sequence id and the policy is KEEP, so starting a sequence that
        // still has unfinished work adds nothing. Each then() step runs only after the step before
        // it has succeeded.
        workManager
            .beginUniqueWork(
                sequenceId,
                ExistingWorkPolicy.KEEP,
                SendSequenceWorker.createSendSequenceWorker(
                    sequenceId = sequenceId,
                    notificationId = notificationId,
                    notificationProgressId = notificationProgressId,
                    onlyWifi = onlyWifi,
                ),
            )
            .then(
                SendPhotosWorker.createSendPhotosWorker(
                    sequenceId = sequenceId,
                    notificationId = notificationId,
                    notificationProgressId = notificationProgressId,
                    onlyWifi = onlyWifi,
                ),
            )
            .then(
                ResultSendSequenceWorker.createResultSendSequenceWorker(
                    sequenceId = sequenceId,
                    sequenceName = sequenceName,
                    notificationId = notificationId,
                    notificationProgressId = notificationProgressId,
                    onlyWifi = onlyWifi,
                ),
            )
            .enqueue()
    }
}
