package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Runs after each composition. The first run seeds start and end with one snapshot, and later runs
 * pass new snapshots through the channel.
 */
internal class ExpandLayoutContentSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    @Suppress("INVISIBLE_MEMBER")
    override fun invoke() {
        val cSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, so a full or closed channel drops this set.
        if (start.value != null && end.value != null) {
            // Both constraint sets are already known: hand the new one over through the channel.
            channel.trySend(cSet)
        } else {
            start.value = cSet
            // The same constraint set is used as both start and end.
            end.value = start.value
        }
    }
}
