package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/** Coordinates capturing the start and end [ConstraintSet]s. */
private class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps this snapshot from following later changes to the scope's container
        // object.
        val cSet = scope.containerObject.clone().let(::RawConstraintSet)
        // Only later captures reach the channel, and trySend drops the set instead of suspending
        // if it cannot be accepted.
        when {
            start.value == null || end.value == null -> {
                // The first captured ConstraintSet is used both as start and as end.
                start.value = cSet
                end.value = start.value
            }
            else -> channel.trySend(cSet)
        }
    }
}
