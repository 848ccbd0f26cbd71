/*
 * Hosts a sticky bottom sheet in a separate popup tied to the current view. The popup's
 * composition is created once per view and linked to the caller's composition, so it shares its
 * composition locals. Later argument changes reach it through updated-state holders rather than by
 * rebuilding it. Leaving the composition disposes the popup's composition and dismisses the popup.
 */
package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * A [StickyBottomSheet] shown at the bottom of the window, above the activity's content, through a
 * [PopupLayout]. The handle sits above the header, and both stay visible when collapsed. A back
 * press calls [onDismissRequest].
 */
@Composable
fun StandardBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: StickyBottomSheetState = rememberStickyBottomSheetState(),
    handle: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    val view = LocalView.current
    val parentComposition = rememberCompositionContext()
    // Saved across configuration changes, so a rebuilt popup gets the same id.
    val popupId = rememberSaveable { UUID.randomUUID() }
    // The popup is built once and reads the latest arguments through these holders.
    val currentModifier by rememberUpdatedState(modifier)
    val currentSheetState by rememberUpdatedState(sheetState)
    val currentHandle by rememberUpdatedState(handle)
    val currentHeader by rememberUpdatedState(header)
    val currentContent by rememberUpdatedState(content)
    val currentFooter by rememberUpdatedState(footer)
    // Keyed on the view, so a different host view gets a new popup and the effect below runs again
    // for it.
    val popupLayout = remember(view) { PopupLayout(view, popupId) }

    // Registered in the caller's composition, so back presses are handled while the sheet is
    // composed.
    BackHandler(onBack = onDismissRequest)

    DisposableEffect(popupLayout) {
        popupLayout.setContent(parentComposition) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
                StickyBottomSheet(
                    modifier = currentModifier,
                    state = currentSheetState,
                    header = {
                        Column {
                            // The handle is stacked above the header inside the sheet's header
                            // slot, which keeps both in the collapsed part.
                            currentHandle?.invoke()
                            currentHeader?.invoke()
                        }
                    },
                    content = currentContent,
                    footer = currentFooter,
                )
            }
        }
        popupLayout.show()
        // The popup's composition is torn down first, then its window is dismissed.
        onDispose {
            popupLayout.disposeComposition()
            popupLayout.dismiss()
        }
    }
}
