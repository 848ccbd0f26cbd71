/*
 * Shows three CameraDialogs states stacked in one preview. Each state starts from
 * CameraUiState.start() and replaces only dialogState, so each dialog is shown against the same
 * start state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

@Preview(showBackground = true)
@Composable
private fun CameraDialogsPreview() {
    // Puts 16 dp between the dialogs so the three stay apart in a single preview frame.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The five empty lambdas fill every callback parameter, so interacting with the preview
        // does nothing.
        CameraDialogs(
            CameraUiState.start().copy(dialogState = CameraDialogState.GpsSettings),
            {},
            {},
            {},
            {},
            {},
        )
        CameraDialogs(
            CameraUiState.start().copy(
                dialogState = CameraDialogState.PermissionCatchupLocation,
            ),
            {},
            {},
            {},
            {},
            {},
        )
        CameraDialogs(
            CameraUiState.start().copy(dialogState = CameraDialogState.TutorialSequence),
            {},
            {},
            {},
            {},
            {},
        )
    }
}
