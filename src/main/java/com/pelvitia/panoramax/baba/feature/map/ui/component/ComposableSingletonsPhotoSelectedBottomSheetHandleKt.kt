/*
 * Keeps reusable composable lambdas for the bottom sheet handle: a box sized 32 by 4 dp, and a
 * preview of PhotoSelectedBottomSheetHandle whose click handler does nothing.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPhotoSelectedBottomSheetHandleKt {
    val lambdaHandleBox: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(width = 32.dp, height = 4.dp),
        )
    }

    val lambdaHandle: @Composable () -> Unit = {
        PhotoSelectedBottomSheetHandle(onCloseClick = {})
    }
}
