/*
 * Renders MapDialogs twice in one column spaced 16 dp apart: once in the GPS settings dialog state
 * and once in the location permission catch-up state. Each rendering builds its own state from
 * MapUiState.start() and gets three do-nothing callbacks, so no dialog action has any effect.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import kotlinx.collections.immutable.ImmutableSet

internal object `ComposableSingletons$MapDialogsKt` {
    internal val `lambda$654706993`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Only dialogState differs from the starting state. Every other field keeps the value
            // that start() gives it.
            val state =
                MapUiState
                    .start()
                    .copy(
                        dialogState = MapDialogState.GpsSettings,
                    )
            // Each no-op callback is wrapped in remember, so the same lambda instance is reused
            // across recompositions instead of being recreated.
            val onConfirmUpload = remember { { _: MapStyleUiModel -> } }
            val onPermissionCatchupPermissionResult = remember { { _: ImmutableSet<*> -> } }
            val onDismissMapDialog = remember { { } }
            MapDialogs(
                state,
                onConfirmUpload,
                onPermissionCatchupPermissionResult,
                onDismissMapDialog,
            )
            // The second rendering has its own state and callback set, and shares nothing with the
            // first.
            val state1 =
                MapUiState
                    .start()
                    .copy(
                        dialogState = MapDialogState.PermissionCatchupLocation,
                    )
            val onConfirmUpload1 = remember { { _: MapStyleUiModel -> } }
            val onPermissionCatchupPermissionResult1 = remember { { _: ImmutableSet<*> -> } }
            val onDismissMapDialog1 = remember { { } }
            MapDialogs(
                state1,
                onConfirmUpload1,
                onPermissionCatchupPermissionResult1,
                onDismissMapDialog1,
            )
        }
    }
}
