/*
 * Drives a vertically draggable bottom sheet on top of an AnchoredDraggableState. The sheet has up
 * to four resting positions, where offset 0 is fully expanded and larger offsets move the sheet
 * down. The layout calls getHeight on every pass: the first call stores the three heights, and
 * later calls turn the drag offset into a visible height. Only after that first call does
 * nestedScroll attach drag and nested-scroll handling and push anchors built from the stored
 * heights. The programmatic movers raise stateChangedByAnimation, user drags and scrolls clear it,
 * and rememberStickyBottomSheetState reports each settled-value change together with that flag.
 */
package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@OptIn(ExperimentalFoundationApi::class)
class StickyBottomSheetState internal constructor(
    private val initialStickyBottomSheetValue: StickyBottomSheetValue,
    private val allowedAnchors: StickyBottomSheetAnchors,
    private val anchoredDraggableState: AnchoredDraggableState<StickyBottomSheetValue>
) {

    /**
     * Heights stored by getHeight. They are snapshot state, so a composition that builds anchors
     * from them is invalidated when they change.
     */
    private var collapsedHeight: Int by mutableIntStateOf(0)
    private var halfExpandedHeight: Int by mutableIntStateOf(0)
    private var expandedHeight: Int by mutableIntStateOf(0)

    /**
     * True when the latest move was started by expand, halfExpand, collapse or hide. A user drag
     * or a nested post-scroll sets it back to false, so onStateChange can tell programmatic moves
     * from user moves.
     */
    var stateChangedByAnimation: Boolean by mutableStateOf(false)
        private set

    /**
     * Anchor offsets are measured down from the expanded position, and each state is shifted by
     * how much shorter it is. Example: expanded 1000, half 500, collapsed 200 gives EXPANDED 0,
     * HALF_EXPANDED 500, COLLAPSED 800 and HIDE 1250.
     */
    private val anchors: DraggableAnchors<StickyBottomSheetValue>
        get() = DraggableAnchors {
            if (allowedAnchors.canBeHidden) {
                // HIDE lies a quarter of the expanded height beyond fully out of view. getHeight
                // turns the negative height this produces into 0.
                StickyBottomSheetValue.HIDE at (expandedHeight * 1.25f).toFloat()
            }
            StickyBottomSheetValue.EXPANDED at 0f
            if (allowedAnchors.canBeHalfExpanded) {
                StickyBottomSheetValue.HALF_EXPANDED at (expandedHeight - halfExpandedHeight).toFloat()
            }
            if (allowedAnchors.canBeCollapsed) {
                StickyBottomSheetValue.COLLAPSED at (expandedHeight - collapsedHeight).toFloat()
            }
        }

    val nestedScroll: Modifier
        /**
         * Until getHeight has run, every height is 0 and all anchors would sit at 0, so a plain
         * Modifier is returned instead. Once initialised, anchors are pushed again on each
         * composition of this getter so they follow the latest heights.
         */
        @Composable get() = if (isInit) {
            val scope = rememberCoroutineScope()
            anchoredDraggableState.updateAnchors(anchors)
            val interactionSource = remember { MutableInteractionSource() }
            val isDraggedExpanded by interactionSource.collectIsDraggedAsState()
            // A drag by the user clears the flag, so the settle that follows is reported as not
            // animated.
            if (isDraggedExpanded) {
                stateChangedByAnimation = false
            }
            // anchoredDraggable handles direct drags. The nested-scroll connection lets scrolling
            // content inside the sheet move it, settles with a spring on fling, and clears the
            // animation flag after scrolling.
            Modifier
                .anchoredDraggable(
                    state = anchoredDraggableState,
                    orientation = Orientation.Vertical,
                    interactionSource = interactionSource,
                )
                .nestedScroll(
                    connection = rememberStickyBottomSheetNestedScrollConnection(
                        state = anchoredDraggableState,
                        onFling = { scope.launch { anchoredDraggableState.settle(SpringSpec()) } },
                        onPostScroll = { stateChangedByAnimation = false },
                    ),
                )
        } else {
            Modifier
        }

    /**
     * settledValue changes only when motion stops at an anchor, so this value and the is* checks
     * below do not change mid-drag.
     */
    val value: StickyBottomSheetValue
        get() = anchoredDraggableState.settledValue

    fun isExpanded(): Boolean = anchoredDraggableState.settledValue == StickyBottomSheetValue.EXPANDED
    fun isHalfExpanded(): Boolean = anchoredDraggableState.settledValue == StickyBottomSheetValue.HALF_EXPANDED
    fun isCollapsed(): Boolean = anchoredDraggableState.settledValue == StickyBottomSheetValue.COLLAPSED
    fun isHide(): Boolean = anchoredDraggableState.settledValue == StickyBottomSheetValue.HIDE
    val canBeHalfExpanded: Boolean
        get() = allowedAnchors.canBeHalfExpanded
    val canBeHidden: Boolean
        get() = allowedAnchors.canBeHidden
    val canBeCollapsed: Boolean
        get() = allowedAnchors.canBeCollapsed

    /**
     * Fraction of the path from the start anchor to the end anchor. Example: COLLAPSED at 800,
     * EXPANDED at 0 and offset 600 give (600-800)/(0-800) = 0.25. Identical anchors or a missing
     * anchor produce NaN, which becomes 0.
     */
    fun progressBetween(start: StickyBottomSheetValue, end: StickyBottomSheetValue): Float {
        val startOffset = anchoredDraggableState.anchors.positionOf(start)
        val endOffset = anchoredDraggableState.anchors.positionOf(end)
        val currentOffset = anchoredDraggableState.offset
        val progress = ((currentOffset - startOffset) / (endOffset - startOffset)).let {
            if (it.isNaN()) 0f else it.coerceIn(0f, 1f)
        }

        return abs(progress)
    }

    // The identifier to differentiate the height correction of a "new" sheet and a scrolling sheet
    private var isInit: Boolean by mutableStateOf(false)

    /**
     * Returns the height to lay out. Heights are reseeded on the first call, while the offset is
     * still NaN before any anchors are set, or when the expanded height changes while the sheet is
     * not at EXPANDED. Otherwise the height is expanded minus offset: expanded 1000 with offset
     * 300 gives 700, clamped to 0..heightMax.
     */
    fun getHeight(collapsedHeight: Int, halfExpandedHeight: Int, expandedHeight: Int, heightMax: Int): Int {
        val height: Int
        if (isInit.not() || anchoredDraggableState.offset.isNaN() || newSize(expandedHeight)) {
            // Init every height property
            this.collapsedHeight = collapsedHeight
            this.halfExpandedHeight = halfExpandedHeight
            this.expandedHeight = expandedHeight
            this.isInit = true
            // On reseed the height comes from the initial value, not from the sheet's current
            // value.
            height = when (initialStickyBottomSheetValue) {
                StickyBottomSheetValue.HIDE -> 0
                StickyBottomSheetValue.EXPANDED -> expandedHeight
                StickyBottomSheetValue.HALF_EXPANDED -> halfExpandedHeight
                StickyBottomSheetValue.COLLAPSED -> collapsedHeight
            }
        } else {
            height = (expandedHeight - anchoredDraggableState.offset.roundToInt()).coerceIn(0, heightMax)
        }
        return height
    }

    /**
     * A different expanded height counts as a new size only while currentValue is not EXPANDED.
     */
    private fun newSize(expandedHeight: Int): Boolean =
        expandedHeight != this.expandedHeight && anchoredDraggableState.currentValue != StickyBottomSheetValue.EXPANDED

    /**
     * Each mover does nothing when the sheet is already settled at its target. Otherwise it raises
     * the flag before animateTo, so it is already true when the settled value changes. The call
     * suspends until the animation ends.
     */
    suspend fun expand() {

        if (isExpanded().not()) {
            stateChangedByAnimation = true
            anchoredDraggableState.animateTo(StickyBottomSheetValue.EXPANDED)
        }
    }

    suspend fun halfExpand() {
        if (isHalfExpanded().not()) {
            stateChangedByAnimation = true
            anchoredDraggableState.animateTo(StickyBottomSheetValue.HALF_EXPANDED)
        }
    }

    suspend fun collapse() {
        if (isCollapsed().not()) {
            stateChangedByAnimation = true
            anchoredDraggableState.animateTo(StickyBottomSheetValue.COLLAPSED)
        }
    }

    suspend fun hide() {
        if (isHide().not()) {
            stateChangedByAnimation = true
            anchoredDraggableState.animateTo(StickyBottomSheetValue.HIDE)
        }
    }

    /**
     * Steps one level down the order HALF_EXPANDED, COLLAPSED, HIDE, skipping disallowed states
     * and starting from currentValue. Example: from EXPANDED with half-expansion not allowed but
     * collapse allowed, it collapses. When no lower state is allowed, including from HIDE,
     * onNoMoreCollapseState is called instead.
     */
    suspend fun collapseToNextState(
        onNoMoreCollapseState: () -> Unit
    ) {
        // Target
        val nextStates: List<StickyBottomSheetValue?> =
            when (anchoredDraggableState.currentValue) {
                StickyBottomSheetValue.EXPANDED ->
                    listOf(
                        if (canBeHalfExpanded) StickyBottomSheetValue.HALF_EXPANDED else null,
                        if (canBeCollapsed) StickyBottomSheetValue.COLLAPSED else null,
                        if (canBeHidden) StickyBottomSheetValue.HIDE else null,
                    )

                StickyBottomSheetValue.COLLAPSED -> listOf(
                    if (canBeHidden) {
                        StickyBottomSheetValue.HIDE
                    } else {
                        null
                    },
                )

                StickyBottomSheetValue.HALF_EXPANDED ->
                    listOf(
                        if (canBeCollapsed) StickyBottomSheetValue.COLLAPSED else null,
                        if (canBeHidden) StickyBottomSheetValue.HIDE else null,
                    )

                StickyBottomSheetValue.HIDE -> emptyList()
            }

        when (nextStates
            .filterNotNull()
            .firstOrNull()
        ) {
            // None of the candidate lists contains EXPANDED, so this branch only completes the
            // when.
            StickyBottomSheetValue.EXPANDED -> error("EXPANDED should never be a target in collapseToNextState()")
            StickyBottomSheetValue.COLLAPSED -> collapse()
            StickyBottomSheetValue.HALF_EXPANDED -> halfExpand()
            StickyBottomSheetValue.HIDE -> hide()
            null -> onNoMoreCollapseState()
        }
    }
}

/**
 * Creates the sheet state and, when a callback is given, reports each settled-value change with
 * whether an animation caused it.
 */
@Composable
fun rememberStickyBottomSheetState(
    initialValue: StickyBottomSheetValue = StickyBottomSheetValue.COLLAPSED,
    allowedAnchors: StickyBottomSheetAnchors = StickyBottomSheetAnchors.COLLAPSE_AND_HALF_EXPAND_AND_EXPAND,
    onStateChange: ((value: StickyBottomSheetValue, stateChangedByAnimation: Boolean) -> Unit)? = null
): StickyBottomSheetState {
    // The draggable state survives saved-instance restoration through its Saver and is created
    // fresh when initialValue changes. The wrapper is not saved, so its heights and isInit start
    // over until getHeight runs again.
    val stickyBottomSheetState = rememberSaveable(
        initialValue,
        saver = AnchoredDraggableState.Saver(),
        init = { AnchoredDraggableState(initialValue) }
    ).let {
        remember(it, allowedAnchors) {
            StickyBottomSheetState(
                initialStickyBottomSheetValue = initialValue,
                allowedAnchors = allowedAnchors,
                anchoredDraggableState = it
            )
        }
    }

    // Restarts collection whenever the state or the callback instance changes.
    LaunchedEffect(stickyBottomSheetState, onStateChange) {
        if (onStateChange != null) {
            snapshotFlow { stickyBottomSheetState.value }
                // Skip the current value emitted when collection starts
                .drop(1)
                .collect {
                    onStateChange(
                        stickyBottomSheetState.value,
                        stickyBottomSheetState.stateChangedByAnimation
                    )
                }
        }
    }
    return stickyBottomSheetState
}
