/*
 * Builds one composable lambda that creates a loaded sequence detail state from fixed sample
 * values and renders the dialogs with it, so the dialogs can be shown without real data or working
 * actions.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Preview content for the sequence detail dialogs: a loaded state with a published sequence and
 * sending available, shown inside a column with no-op callbacks.
 */
object `ComposableSingletons$SequenceDetailDialogsKt` {
    /**
     * The opt-in is needed because Clock.System from kotlin.time is an experimental API; without
     * it the now() call below is flagged.
     */
    @OptIn(ExperimentalTime::class)
    internal val `lambda$-2137043273`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The model's arguments are positional, so their order must match the constructor; the
            // timestamp comes from the current clock, so it changes on each run.
            val loaded = SequenceDetailUiState.Loaded.init(
                SequenceDetailUiModel(
                    "1",
                    "zd",
                    Clock.System.now(),
                    SequencePublishStatusUiModel.Published,
                    1,
                    true,
                    null,
                    SendAvailabilityUiModel.OK
                ),
                MapStyleUiModel.LIBERTY
            )
            // Eight callbacks are passed by position, two taking two arguments, and all ignore
            // their input.
            SequenceDetailDialogs(
                loaded,
                {},
                {},
                {},
                { _, _ -> },
                {},
                { _, _ -> },
                {},
                {}
            )
        }
    }
}
