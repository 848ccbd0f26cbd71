package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

@Composable
fun rememberStickyBottomSheetState(
    initialValue: StickyBottomSheetValue = StickyBottomSheetValue.COLLAPSED,
    allowedAnchors: StickyBottomSheetAnchors = StickyBottomSheetAnchors.COLLAPSE_AND_HALF_EXPAND_AND_EXPAND,
    onStateChange: ((value: StickyBottomSheetValue, stateChangedByAnimation: Boolean) -> Unit)? = null
): StickyBottomSheetState {
    // Keyed on initialValue, so a new initial value discards the saved drag state; the Saver keeps
    // it across configuration changes.
    val stickyBottomSheetState = rememberSaveable(
        initialValue,
        saver = AnchoredDraggableState.Saver(),
        init = { AnchoredDraggableState(initialValue) }
    ).let {
        // Rebuilt when allowedAnchors change, while the saved drag state underneath is reused.
        remember(it, allowedAnchors) {
            StickyBottomSheetState(
                initialValue = initialValue,
                allowedAnchors = allowedAnchors,
                anchoredDraggableState = it
            )
        }
    }

    // Restarts collection whenever onStateChange changes identity, so an unremembered lambda
    // restarts it on each recomposition.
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
