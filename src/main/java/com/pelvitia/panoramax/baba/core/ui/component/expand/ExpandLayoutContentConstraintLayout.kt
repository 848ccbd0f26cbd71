/*
 * Lays out a ConstraintLayout body in four layers: the main content first, then a
 * status-bar-padded top bar at the top, a footer at the bottom, and floating actions stacked above
 * the footer at the end edge. Each call marks contentTracker, sets the composition source to
 * Content if it is still Unknown, resets the shared scope and creates new refs before emitting
 * children. After each composition, a remembered ExpandLayoutContentSideEffect copies the scope's
 * constraints into start and end, or sends them through the channel once both are set.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Suppress("INVISIBLE_MEMBER")
internal class ExpandLayoutContentConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val content: @Composable () -> Unit,
    private val topBar: @Composable () -> Unit,
    private val floatingActions: @Composable () -> Unit,
    private val footer: @Composable () -> Unit
) {

    @Composable
    @Suppress("INVISIBLE_MEMBER")
    operator fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is replaced, so a source that is already set stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Reset comes before createRef so that the scope's refs are created anew on each pass.
        scope.reset()
        // Create the constrain Ref. This is used to place the composable in the correct position.
        val recenterContentRef = scope.createRef()
        // The footer's ref is created here, before its Box is laid out, because the recenter
        // constraints below link to its top.
        val routeStatsContentRef = scope.createRef()
        val navigationsRef = scope.createRef()

        // Layout 1 - Under the main state
        content()

        // Layout 2 - Above the main state - Top bar - Navigation
        val navigationsConstraints =
            remember<ConstrainScope.() -> Unit> {
                {
                    // Linking both start and end to the parent centers the bar horizontally when
                    // its width wraps its content.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
        Box(
            modifier = with(scope) {
                Modifier.statusBarsPadding().constrainAs(navigationsRef, constrainBlock = navigationsConstraints)
            },
            contentAlignment = Alignment.TopStart
        ) {
            topBar()
        }

        // Layout 3 - Above the main state - Recenter
        val recenterConstraints =
            remember<ConstrainScope.() -> Unit>(routeStatsContentRef) {
                {
                    // Because the bottom is tied to the footer's top, the floating actions move up
                    // when the footer grows taller.
                    bottom.linkTo(routeStatsContentRef.top)
                    end.linkTo(parent.end)
                }
            }
        Box(
            modifier = with(scope) {
                Modifier.padding(16.dp)
                    .constrainAs(recenterContentRef, constrainBlock = recenterConstraints)
            },
            contentAlignment = Alignment.TopStart
        ) {
            floatingActions()
        }

        // Layout 4 - Above the main state - Route stats
        val footerConstraints =
            remember<ConstrainScope.() -> Unit> {
                {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
        Box(
            modifier = with(scope) {
                Modifier.constrainAs(routeStatsContentRef, constrainBlock = footerConstraints)
            },
            contentAlignment = Alignment.TopStart
        ) {
            footer()
        }

        // Keyed only on scope and channel, so the same side effect instance is reused across
        // recompositions.
        val sideEffect = remember(scope, channel) {
            ExpandLayoutContentSideEffect(scope, start, end, channel)
        }
        // SideEffect runs after a composition succeeds, so the snapshot includes every constrainAs
        // call above.
        SideEffect(sideEffect)
    }
}
