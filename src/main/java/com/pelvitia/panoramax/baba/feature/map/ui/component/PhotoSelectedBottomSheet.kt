/*
 * Shows a bottom sheet for a selected photo, with a close handle, header, content and a footer
 * that opens the photo's sequence. The photo's publish status picks both the starting position and
 * the set of positions the sheet may rest in. Once the sheet reaches HIDE, by dragging or by the
 * close handle, onDismissRequest runs. Hiding and half-expanding are launched in coroutines from a
 * scope that lives as long as this composable.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.component.bottomsheet.StandardBottomSheet
import com.pelvitia.panoramax.baba.core.ui.component.bottomsheet.StickyBottomSheetAnchors
import com.pelvitia.panoramax.baba.core.ui.component.bottomsheet.StickyBottomSheetValue
import com.pelvitia.panoramax.baba.core.ui.component.bottomsheet.rememberStickyBottomSheetState
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlinx.coroutines.launch

@Suppress("LongMethod")
@Composable
fun PhotoSelectedBottomSheet(
    userId: String?,
    photo: PhotoUiModel,
    onOpenSequence: (Boolean, String) -> Unit,
    onDismissRequest: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLinkedToOsm: Boolean = false,
) {
    val coroutineScope = rememberCoroutineScope()
    // Published photos open half expanded, others go straight to full height
    val (initialValue, anchors) =
        if (photo.publishStatus == PhotoPublishStatusUiModel.PUBLISHED) {
            // Unpublished photos get only HIDE and EXPAND anchors, so that sheet cannot rest half
            // open.
            StickyBottomSheetValue.HALF_EXPANDED to
                StickyBottomSheetAnchors.HIDE_AND_AND_HALF_EXPAND_AND_EXPAND
        } else {
            StickyBottomSheetValue.EXPANDED to StickyBottomSheetAnchors.HIDE_EXPAND
        }
    // The Boolean argument of the state callback is ignored. Keying remember on onDismissRequest
    // keeps the same lambda until that callback changes.
    val stickyState =
        rememberStickyBottomSheetState(
            initialValue = initialValue,
            allowedAnchors = anchors,
            onStateChange = remember(onDismissRequest) {
                { newValue: StickyBottomSheetValue, _: Boolean ->
                    if (newValue == StickyBottomSheetValue.HIDE) onDismissRequest()
                }
            },
        )

    StandardBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = stickyState,
        handle = {
            val closeClick = remember(onCloseClick, coroutineScope, stickyState) {
                {
                    // onCloseClick runs right away, before the launched hide starts.
                    onCloseClick()
                    coroutineScope.launch { stickyState.hide() }
                    // Ends the lambda with Unit so its type is () -> Unit rather than returning
                    // the Job from launch.
                    Unit
                }
            }
            PhotoSelectedBottomSheetHandle(onCloseClick = closeClick)
        },
        header = { PhotoSelectedHeader(userId = userId, photo = photo, modifier = Modifier.fillMaxWidth(), isLinkedToOsm = isLinkedToOsm) },
        content = { PhotoSelectedContent(photo = photo, modifier = Modifier.fillMaxWidth()) },
        footer = {
            val footerClick = remember(coroutineScope, onOpenSequence, photo, stickyState) {
                {
                    coroutineScope.launch {
                        // The callback runs inside the coroutine, so the sheet half-expands only
                        // after onOpenSequence returns.
                        onOpenSequence(photo.isUserOwner, photo.sequenceId)
                        stickyState.halfExpand()
                    }
                    Unit
                }
            }
            PhotoSelectedFooter(onClick = footerClick)
        },
    )
}

@Preview
@Composable
private fun PhotoSelectedBottomSheetPreview() {
    // Renders only the theme, with no sheet inside.
    AppTheme {
    }
}
