/*
 * Uploads one photo sequence as a WorkManager job by running SendPhotosTask, showing an ongoing
 * progress notification while it runs. If the task reports failure, the progress notification is
 * swapped for a "waiting" one. The sequence id and two notification ids travel in the work input
 * data: createSendPhotosWorker writes them and the private getters at the end read them back. A
 * failed run is retried once through WorkManager; after that the job ends as success, with
 * OUTPUT_SUCCESS false and a message in the output data.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.worker

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pelvitia.panoramax.baba.lib.remote.api.error.UploadPhotoException
import com.pelvitia.panoramax.baba.lib.ssot.impl.R
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendPhotosTask
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.notify
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.setConstraints
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.setExponentialBackoffCriteria

/**
 * Besides Context and WorkerParameters, the constructor takes the task and notification manager,
 * so WorkManager's default reflective factory, which calls only a (Context, WorkerParameters)
 * constructor, cannot create this worker.
 */
class SendPhotosWorker(
    private val sendPhotosTask: SendPhotosTask,
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val notificationManager: NotificationManagerCompat
) : CoroutineWorker(context, workerParams) {

    /**
     * simpleName is nullable; toString() turns a null into the text "null", so the tag always has
     * a value.
     */
    private val tag = this::class.simpleName.toString()

    /**
     * The two lambdas only drive notifications: onProgress refreshes the progress notification,
     * and onFailure cancels it before posting the waiting notification under the other id. The
     * task's Result then decides the WorkManager outcome.
     */
    override suspend fun doWork(): Result =
        sendPhotosTask.run(
            sequenceId = getSequenceId(workerParams),
            onProgress = { index, count, sequenceName ->
                updateNotificationProgress(
                    notificationManager = notificationManager,
                    notificationId = getNotificationProgressId(workerParams),
                    text = sequenceName,
                    totalProgress = count,
                    progress = index,
                )
            },
            onFailure = { sequenceName ->
                notificationManager.cancel(getNotificationProgressId(workerParams))
                showNotification(
                    notificationManager = notificationManager,
                    notificationId = getNotificationId(workerParams),
                    title = R.string.send_sequence_notification_title_waiting,
                    text = sequenceName,
                )
            }
        ).fold(
            onSuccess = {
                Result.success(Data.Builder().putBoolean(OUTPUT_SUCCESS, true).build())
            },
            onFailure = { throwable ->
                if (runAttemptCount < MAX_RETRY) {
                    // runAttemptCount starts at 0. With MAX_RETRY at 1, the first run (0) is
                    // retried and the second run (1) goes to the else branch.
                    co.touchlab.kermit.Logger.withTag(tag).w(throwable) { "Failed to send sequence's photo of ${getSequenceId(workerParams)}, retry..." }
                    Result.retry()
                } else {
                    co.touchlab.kermit.Logger.withTag(tag).e(throwable) { "Failed to send sequence's photo of ${getSequenceId(workerParams)}, stop retrying!" }
                    // Success is returned even here, so the flag and message in the output data
                    // carry the outcome. The message uses the error detail when the cause is an
                    // UploadPhotoException, and otherwise the throwable's own message, which may
                    // be null.
                    Result.success(
                        Data.Builder().putBoolean(OUTPUT_SUCCESS, false)
                            .putString(
                                OUTPUT_MESSAGE,
                                when (val cause = throwable.cause) {
                                    is UploadPhotoException -> cause.error.details.error
                                    else -> throwable.message
                                }
                            ).build()
                    )
                }
            }
        )

    /**
     * Percent is index over count scaled to 100, so item 3 of 12 shows 25. Index 0 shows 10 rather
     * than an empty bar. setOnlyAlertOnce keeps repeated updates under the same id from alerting
     * again.
     */
    private fun updateNotificationProgress(
        notificationManager: NotificationManagerCompat,
        notificationId: Int,
        text: String,
        totalProgress: Int,
        progress: Int,
    ) {
        notificationManager.notify(
            context = context,
            notificationId = notificationId,
            channelId = context.getString(R.string.send_sequence_notification_channel_id),
            groupKey = context.getString(R.string.send_sequence_notification_group_key)
        ) { builder ->
            builder.setContentTitle(context.getString(R.string.send_sequence_notification_title_sending))
                .setContentText(text)
                .setProgress(PROGRESS_MAX, if (progress == 0) PROGRESS_MIN else ((progress.toFloat() / totalProgress.toFloat()) * PROGRESS_MAX).toInt(), false)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
        }
    }

    /**
     * Uses the same channel and group as the progress notification, but can be dismissed and
     * auto-cancels when tapped.
     */
    private fun showNotification(
        notificationManager: NotificationManagerCompat,
        notificationId: Int,
        @StringRes title: Int,
        text: String,
    ) {
        notificationManager.notify(
            context = context,
            notificationId = notificationId,
            channelId = context.getString(R.string.send_sequence_notification_channel_id),
            groupKey = context.getString(R.string.send_sequence_notification_group_key)
        ) { builder ->
            builder.setContentTitle(context.getString(title))
                .setContentText(text)
                .setAutoCancel(true)
        }
    }


    companion object {
        /**
         * Output data keys for anyone reading this job's result.
         */
        const val OUTPUT_SUCCESS = "SUCCESS"
        const val OUTPUT_MESSAGE = "MESSAGE"

        /**
         * The input data must use the same keys that getSequenceId, getNotificationId and
         * getNotificationProgressId read, or doWork throws.
         */
        fun createSendPhotosWorker(
            sequenceId: String,
            notificationId: Int,
            notificationProgressId: Int,
            onlyWifi: Boolean
        ) =
            OneTimeWorkRequest.Builder(SendPhotosWorker::class.java)
                .setConstraints(onlyWifi)
                .setExponentialBackoffCriteria()
                .setInputData(
                    buildInputData(
                        sequenceId = sequenceId,
                        notificationId = notificationId,
                        notificationProgressId = notificationProgressId
                    )
                )
                .build()
    }
}

/**
 * Limits how many run attempts are retried before the job gives up; see the runAttemptCount check
 * in doWork.
 */
private const val MAX_RETRY = 1
private const val PROGRESS_MAX = 100
private const val PROGRESS_MIN = 10
private const val SEQUENCE_ID_PARAM = "SEQUENCE_ID"
private const val NOTIFICATION_ID_PARAM = "NOTIFICATION_ID"
private const val NOTIFICATION_PROGRESS_ID_PARAM = "NOTIFICATION_PROGRESS_ID"

/**
 * Throws IllegalStateException when the id is absent, which fails the work before the task runs.
 */
private fun getSequenceId(workerParams: WorkerParameters) =
    workerParams.inputData.getString(SEQUENCE_ID_PARAM)
        ?: throw IllegalStateException("sequenceId cannot be null")

/**
 * -1 is the default for a missing key and takeIf rejects negatives, so any id of 0 or above is
 * accepted.
 */
private fun getNotificationId(workerParams: WorkerParameters) =
    workerParams.inputData.getInt(NOTIFICATION_ID_PARAM, -1).takeIf { it >= 0 }
        ?: throw IllegalStateException("notificationId cannot be null")

private fun getNotificationProgressId(workerParams: WorkerParameters) =
    workerParams.inputData.getInt(NOTIFICATION_PROGRESS_ID_PARAM, -1).takeIf { it >= 0 }
        ?: throw IllegalStateException("notificationId cannot be null")
