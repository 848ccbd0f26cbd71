/*
 * Keeps one reusable composable lambda that previews PhotoSelectedBottomSheet with fixed sample
 * data and callbacks that do nothing.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable

import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel

import kotlin.time.Instant

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPhotoSelectedBottomSheetKt {
    /**
     * Passes null as the first argument, then a PhotoUiModel with an Instant parsed from an
     * ISO-8601 string and PUBLISHED status; the two-argument callback and both one-argument
     * callbacks ignore their input.
     */
    val lambdaBottomSheetPreview: @Composable () -> Unit = {
        PhotoSelectedBottomSheet(
            null,
            PhotoUiModel(
                "2",
                "1",
                true,
                null,
                null,
                "photo",
                false,
                null,
                Instant.parse("2023-07-07T00:00:00Z"),
                null,
                PhotoPublishStatusUiModel.PUBLISHED,
            ),
            { _, _ -> },
            {},
            {},
        )
    }
}
