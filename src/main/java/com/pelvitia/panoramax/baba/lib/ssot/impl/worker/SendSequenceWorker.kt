/*
 * Defines a WorkManager worker that runs SendSequenceTask for one sequence and reports it through
 * notifications. The companion builds a one-time request whose input data comes from
 * buildInputData, and doWork reads that data back through the WorkerParameters extension
 * properties at the end, so the key constants tie both sides together. When the task starts, the
 * worker creates the channel and shows an indeterminate progress notification. On failure it
 * cancels that notification and shows an auto-cancelling failure notification. The task's Kotlin
 * Result is folded into a WorkManager Result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pelvitia.panoramax.baba.lib.ssot.impl.R
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceTask
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.notify
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.setConstraints
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.setExponentialBackoffCriteria

/**
 * These keys are written by buildInputData and read by the extension getters, so renaming a key on
 * only one side makes every lookup fail.
 */
private const val SEQUENCE_ID_PARAM = "SEQUENCE_ID"
private const val NOTIFICATION_ID_PARAM = "NOTIFICATION_ID"
private const val NOTIFICATION_PROGRESS_ID_PARAM = "NOTIFICATION_PROGRESS_ID"
/**
 * Passed to setProgress with indeterminate set to true, so the bar animates and does not show a
 * ten percent fill.
 */
private const val PROGRESS_MAX = 100
private const val PROGRESS_MIN = 10

class SendSequenceWorker(
    private val sendSequenceTask: SendSequenceTask,
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val notificationManager: NotificationManagerCompat,
) : CoroutineWorker(context, workerParams) {

    /**
     * The sequence id is read before the task runs, so a request without it throws at once. The
     * notification ids are only read inside the callbacks, so a missing one throws only when that
     * callback fires.
     */
    override suspend fun doWork(): Result {
        val sequenceId = workerParams.sequenceId
        // Any failure maps to Result.failure(), which WorkManager treats as final rather than
        // retrying.
        return sendSequenceTask.run(
            sequenceId = sequenceId,
            onStart = { sequenceName ->
                createNotificationChannel(context)
                notificationManager.startNotificationProgressIndeterminate(
                    notificationProgressId = workerParams.notificationProgressId,
                    text = sequenceName,
                )
            },
            onSuccess = { _ -> },
            onFailure = { sequenceName, errorMessage ->
                notificationManager.cancel(workerParams.notificationProgressId)
                notificationManager.showNotification(
                    notificationId = workerParams.notificationId,
                    titleResId = R.string.send_sequence_notification_title_failure,
                    text = errorMessage?.let {
                        // With an error message, the text combines the sequence name and the
                        // message. With a null message, it falls back to the bare sequence name.
                        context.getString(
                            R.string.send_sequence_notification_text_failure,
                            sequenceName,
                            it,
                        )
                    } ?: sequenceName,
                )
            },
        ).fold(
            onSuccess = {
                Result.success()
            },
            onFailure = {
                Result.failure()
            },
        )
    }

    /**
     * Runs on every start, and creating a channel that already has the same id does not duplicate
     * it.
     */
    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26 (O), so older devices skip this and post
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    context.getString(R.string.send_sequence_notification_channel_id),
                    context.getString(R.string.send_sequence_notification_channel),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    /**
     * Tapping dismisses the failure notification, and BigTextStyle lets a long error message
     * expand past one line.
     */
    private fun NotificationManagerCompat.showNotification(
        notificationId: Int,
        @StringRes titleResId: Int,
        text: String
    ) {
        notify(
            context = context,
            notificationId = notificationId,
            channelId = context.getString(R.string.send_sequence_notification_channel_id),
            groupKey = context.getString(R.string.send_sequence_notification_group_key),
        ) { notification ->
            notification
                .setContentTitle(context.getString(titleResId))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
        }
    }

    /**
     * Auto-cancel is off so a tap does not remove it while sending. The failure path removes it by
     * cancelling the same notificationProgressId.
     */
    private fun NotificationManagerCompat.startNotificationProgressIndeterminate(
        notificationProgressId: Int, text: String
    ) {
        notify(
            context = context,
            notificationId = notificationProgressId,
            channelId = context.getString(R.string.send_sequence_notification_channel_id),
            groupKey = context.getString(R.string.send_sequence_notification_group_key),
            extendBuilder = { notification ->
                notification.setContentTitle(context.getString(R.string.send_sequence_notification_title_sending))
                    .setContentText(text)
                    .setProgress(PROGRESS_MAX, PROGRESS_MIN, true)
                    .setAutoCancel(false)
            },
        )
    }

    companion object {
        /**
         * onlyWifi is forwarded to the setConstraints extension, and the three values become the
         * input data that doWork later reads.
         */
        fun createSendSequenceWorker(
            sequenceId: String,
            notificationId: Int,
            notificationProgressId: Int,
            onlyWifi: Boolean,
        ) = OneTimeWorkRequest
            .Builder(SendSequenceWorker::class.java)
            .setConstraints(onlyWifi)
            .setExponentialBackoffCriteria()
            .setInputData(
                buildInputData(
                    sequenceId = sequenceId,
                    notificationId = notificationId,
                    notificationProgressId = notificationProgressId,
                )
            )
            .build()

    }
}

internal fun buildInputData(
    sequenceId: String,
    notificationId: Int,
    notificationProgressId: Int,
): Data = workDataOf(
    SEQUENCE_ID_PARAM to sequenceId,
    NOTIFICATION_ID_PARAM to notificationId,
    NOTIFICATION_PROGRESS_ID_PARAM to notificationProgressId,
)

/**
 * Throws IllegalStateException with this message when the input data has no string under the key.
 */
internal val WorkerParameters.sequenceId: String
    get() = checkNotNull(inputData.getString(SEQUENCE_ID_PARAM)) { "sequenceId cannot be null" }

// A negative id means the value was not provided in the input data
internal val WorkerParameters.notificationId: Int
    get() = checkNotNull(
        inputData.getInt(NOTIFICATION_ID_PARAM, -1).takeIf { it >= 0 }
    ) { "notificationId cannot be null" }

/**
 * Uses the same -1 default as notificationId, so 0 passes the takeIf check while a missing key
 * gives -1, then null, then an IllegalStateException.
 */
internal val WorkerParameters.notificationProgressId: Int
    get() = checkNotNull(
        inputData.getInt(NOTIFICATION_PROGRESS_ID_PARAM, -1).takeIf { it >= 0 }
    ) { "notificationProgressId cannot be null" }
