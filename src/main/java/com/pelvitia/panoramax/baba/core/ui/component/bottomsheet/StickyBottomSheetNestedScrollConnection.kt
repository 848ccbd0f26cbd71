/*
 * Builds a nested scroll connection that feeds vertical scroll and fling deltas from a scrollable
 * child into the sheet's AnchoredDraggableState. Upward user scrolls move the sheet before the
 * child, leftover user scroll goes to the sheet afterwards, and flings are reported through
 * onFling rather than animated here.
 */
package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Keyed only on state, so a new onFling or onPostScroll lambda from a later recomposition is
 * ignored while the state stays the same.
 */
@Composable
internal fun rememberStickyBottomSheetNestedScrollConnection(
    state: AnchoredDraggableState<StickyBottomSheetValue>,
    onFling: () -> Unit,
    onPostScroll: (() -> Unit)? = null,
): NestedScrollConnection =
    remember(state) {
        stickyBottomSheetNestedScrollConnection(
            state = state,
            onFling = onFling,
            onPostScroll = onPostScroll,
        )
    }

private fun stickyBottomSheetNestedScrollConnection(
    state: AnchoredDraggableState<StickyBottomSheetValue>,
    onFling: () -> Unit,
    onPostScroll: (() -> Unit)? = null,
): NestedScrollConnection =
    object : NestedScrollConnection {
        /**
         * Upward user scrolls move the sheet first, before the child gets to scroll.
         */
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            val delta = available.toFloat()

            // Negative y means upward: for a delta of -30, the sheet takes what dispatchRawDelta
            // reports as consumed, and the child scrolls the rest.
            return if (delta < 0 && source == NestedScrollSource.UserInput) {
                state.dispatchRawDelta(delta).toOffset()
            } else {
                Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset =
            if (source == NestedScrollSource.UserInput) {
                onPostScroll?.invoke()
                // Only user input reaches the sheet here, in either direction, after the child has
                // scrolled.
                state.dispatchRawDelta(available.toFloat()).toOffset()
            } else {
                Offset.Zero
            }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val toFling = available.toFloat()
            val currentOffset = state.requireOffset()
            // An upward fling while the offset lies below the smallest anchor position is consumed
            // entirely, so the child gets no velocity.
            return if (toFling < 0 && currentOffset > state.anchors.minPosition()) {
                onFling()
                available
            } else {
                Velocity.Zero
            }
        }

        override suspend fun onPostFling(
            consumed: Velocity,
            available: Velocity,
        ): Velocity {
            // Every post-fling calls onFling and claims all remaining velocity.
            onFling()
            return available
        }

        private fun Float.toOffset(): Offset = Offset(x = 0f, y = this)

        // Velocity and Offset both wrap a packed long, so without JvmName these two toFloat
        // extensions would share one JVM signature.
        @JvmName("velocityToFloat")
        private fun Velocity.toFloat() = y

        private fun Offset.toFloat(): Float = y
    }
