package com.pelvitia.panoramax.baba.core.ui.ext

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Like flatMapMerge, but an item whose key is already running cancels that earlier inner flow
 * before its own starts; items with other keys run concurrently.
 */
fun <T, K : Any, R> Flow<T>.flatMapMergeUnique(
    keySelector: (T) -> K,
    transform: suspend (T) -> Flow<R>,
): Flow<R> = channelFlow {
    val running = ConcurrentHashMap<K, Job>()
    collect { item ->
        val key = keySelector(item)
        running[key]?.cancelAndJoin()
        val job = launch { transform(item).collect { send(it) } }
        running[key] = job
        job.invokeOnCompletion { running.remove(key, job) }
    }
}

/**
 * Like runningFold, but the accumulator outlives a collection: collecting again starts from the
 * last folded value instead of [initial].
 */
fun <T, R> Flow<T>.retainRunningFold(
    initial: R,
    operation: suspend (accumulator: R, value: T) -> R,
): Flow<R> {
    var accumulator = initial
    return flow {
        emit(accumulator)
        collect { value ->
            accumulator = operation(accumulator, value)
            emit(accumulator)
        }
    }
}
