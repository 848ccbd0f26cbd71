/*
 * Defines the keys of the result worker's input data, a builder that writes the sequence and
 * notification values, and WorkerParameters readers that fetch them back and fail when a required
 * value is missing.
 */
@file:JvmName("ResultSendSequenceWorkerKt")

package com.pelvitia.panoramax.baba.lib.ssot.impl.worker

import androidx.work.Data
import androidx.work.WorkerParameters

private const val SEQUENCE_ID_PARAM = "SEQUENCE_ID"

private const val SEQUENCE_NAME_PARAM = "SEQUENCE_NAME"

private const val NOTIFICATION_ID_PARAM = "NOTIFICATION_ID"

private const val NOTIFICATION_PROGRESS_ID_PARAM = "NOTIFICATION_PROGRESS_ID"

/**
 * Writes only the four required values. The success and message keys are read separately and are
 * not set here.
 */
internal fun buildInputData(
    sequenceId: String,
    sequenceName: String,
    notificationId: Int,
    notificationProgressId: Int,
) = Data.Builder()
    .putAll(
        mapOf(
            SEQUENCE_ID_PARAM to sequenceId,
            SEQUENCE_NAME_PARAM to sequenceName,
            NOTIFICATION_ID_PARAM to notificationId,
            NOTIFICATION_PROGRESS_ID_PARAM to notificationProgressId
        )
    )
    .build()

internal fun WorkerParameters.getSequenceId() =
    inputData.getString(SEQUENCE_ID_PARAM) ?: error("sequenceId cannot be null")

internal fun WorkerParameters.getSequenceName() =
    inputData.getString(SEQUENCE_NAME_PARAM) ?: error("sequenceName cannot be null")

/**
 * An absent key yields the default -1, which fails takeIf like any negative value and raises
 * IllegalStateException, so ids must be zero or above.
 */
internal fun WorkerParameters.getNotificationId() =
    inputData.getInt(NOTIFICATION_ID_PARAM, -1).takeIf { it >= 0 }
        ?: error("notificationId cannot be null")

internal fun WorkerParameters.getNotificationProgressId() =
    inputData.getInt(NOTIFICATION_PROGRESS_ID_PARAM, -1).takeIf { it >= 0 }
        ?: error("notificationId cannot be null")

/**
 * A missing SUCCESS key reads as false, and a missing MESSAGE key as null.
 */
internal fun WorkerParameters.getSuccessSend() = inputData.getBoolean("SUCCESS", false)

internal fun WorkerParameters.getMessage() = inputData.getString("MESSAGE")
