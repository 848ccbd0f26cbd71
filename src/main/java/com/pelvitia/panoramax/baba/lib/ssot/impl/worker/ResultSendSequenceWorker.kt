/*
 * Reports, as a WorkManager job, how sending a sequence's photos ended. doWork passes the sequence
 * id and a success flag from the input data to ResultSendSequenceTask, with callbacks that clear
 * the progress notification on retry or post a success or failure notification. It then maps the
 * task's outcome to a WorkManager result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OverwritingInputMerger
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.lib.ssot.impl.R
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.ResultSendSequenceTask
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.notify
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.setConstraints

internal class ResultSendSequenceWorker(
    private val resultSendSequenceTask: ResultSendSequenceTask,
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val notificationManager: NotificationManagerCompat
) : CoroutineWorker(context, workerParams) {

    private val tag = this::class.simpleName.toString()

    /**
     * The success flag reads as false when absent, and getSequenceId throws if the id is missing,
     * before run starts. A successful task result becomes Result.success and any failure becomes
     * Result.failure, whatever the callbacks did.
     */
    override suspend fun doWork(): Result = resultSendSequenceTask.run(
        sequenceId = workerParams.getSequenceId(),
        success = workerParams.getSuccessSend(),
        onRetry = { notificationManager.cancel(workerParams.getNotificationProgressId()) },
        onSuccess = {
            showNotification(
                notificationManager = notificationManager,
                notificationId = workerParams.getNotificationId(),
                titleRes = R.string.send_sequence_notification_title_success,
                text = workerParams.getSequenceName()
            )
        },
        onFailure = {
            Logger.withTag(tag).i { "Failed to send photos of ${workerParams.getSequenceId()}" }
            showNotification(
                notificationManager = notificationManager,
                notificationId = workerParams.getNotificationId(),
                titleRes = R.string.send_sequence_notification_title_failure,
                text = workerParams.getMessage()?.let {
                    // When a message is present, the failure text is a formatted string holding
                    // the sequence name and message. With no message it falls back to the bare
                    // name.
                    context.getString(
                        R.string.send_sequence_notification_text_failure,
                        workerParams.getSequenceName(),
                        it
                    )
                } ?: workerParams.getSequenceName()
            )
        }
    ).fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })

    private fun showNotification(
        notificationManager: NotificationManagerCompat,
        notificationId: Int,
        titleRes: Int,
        text: String
    ) {
        // Channel and group key come from string resources, so every notification from this worker
        // shares one channel and group. BigTextStyle lets long failure text expand, and
        // auto-cancel removes the notification once tapped.
        notificationManager.notify(
            context = context,
            notificationId = notificationId,
            channelId = context.getString(R.string.send_sequence_notification_channel_id),
            groupKey = context.getString(R.string.send_sequence_notification_group_key)
        ) { notificationBuilder ->
            notificationBuilder.setContentTitle(context.getString(titleRes))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
        }
    }

    companion object {
        fun createResultSendSequenceWorker(
            sequenceId: String,
            sequenceName: String,
            notificationId: Int,
            notificationProgressId: Int,
            onlyWifi: Boolean,
        ): OneTimeWorkRequest {
            // OverwritingInputMerger merges prerequisite work's output into this input, with later
            // values replacing equal keys. buildInputData never puts SUCCESS or MESSAGE, so those
            // values arrive that way or are absent.
            return OneTimeWorkRequest.Builder(ResultSendSequenceWorker::class.java)
                .setInputMerger(OverwritingInputMerger::class.java)
                .setConstraints(onlyWifi = onlyWifi)
                .setInputData(
                    inputData = buildInputData(
                        sequenceId = sequenceId,
                        sequenceName = sequenceName,
                        notificationId = notificationId,
                        notificationProgressId = notificationProgressId
                    )
                )
                .build()
        }
    }
}
