/*
 * WorkRequest builder helpers that return the same builder type, so the calls can be chained.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.extension

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Retries start after 10 seconds by default, and WorkManager grows the delay exponentially on each
 * later attempt.
 */
fun <B : WorkRequest.Builder<B, *>> B.setExponentialBackoffCriteria(
    duration: Duration = 10_000.milliseconds
): B =
    setBackoffCriteria(BackoffPolicy.EXPONENTIAL, duration.inWholeMilliseconds, TimeUnit.MILLISECONDS)

/**
 * Work waits until the battery is not low and a network is available. onlyWifi requires an
 * unmetered network rather than any connection.
 */
fun <B : WorkRequest.Builder<B, *>> B.setConstraints(onlyWifi: Boolean): B =
    setConstraints(
        Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(if (onlyWifi) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
    )
