/*
 * Renders the camera settings controls from the current CameraUiState. Each setting is converted
 * from its UI model to a value type through the mapper extensions before it reaches a child
 * control. When the user picks an option, the child's selection is mapped back to a UI model and
 * passed to the matching caller callback. Crop and focus controls are always shown, and the
 * sensor, flash, extension and timer controls appear only when the state allows them. The portrait
 * and non-portrait branches hold the same children in the same order and differ only in their
 * container, so any change to one branch needs the matching change in the other.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.find
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraExtensionModeValue
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraSensorValue
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCropUiModelType
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCropValue
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toFlashUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toFlashValue
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toFocusUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toFocusValue
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toTimerUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toTimerValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel
import kotlinx.collections.immutable.toImmutableList

/**
 * User interface layout containing the camera settings action buttons.
 *
 * This composable displays buttons allowing the user to switch
 * between the available lenses and to change the camera preferences
 * (e.g. aspect ratio or other settings), in a column in portrait
 * orientation and in a row otherwise.
 *
 * @param uiState Current UI state of the camera screen.
 * @param enabled Preference panel enabled.
 * @param onCameraSensorChanged Callback triggered when the user selects another camera.
 * @param onCameraExtensionModeChanged Callback triggered when the user changes the camera extension mode.
 * @param onFocusModeChanged Callback triggered when the user changes the focus mode.
 * @param onFlashModeChanged Callback triggered when the user changes the flash mode.
 * @param onTimerModeChanged Callback triggered when the user changes the timer mode.
 * @param onCropModeChanged Callback triggered when the user changes the crop mode.
 * @param modifier Modifier applied to the column or row layout.
 */
@Composable
fun CameraSettingsActionLayout(
    uiState: CameraUiState,
    enabled: Boolean,
    onCameraSensorChanged: (CameraSensorUiModel) -> Unit,
    onCameraExtensionModeChanged: (CameraExtensionModeUiModel) -> Unit,
    onFocusModeChanged: (FocusModeUiModel) -> Unit,
    onFlashModeChanged: (FlashModeUiModel) -> Unit,
    onTimerModeChanged: (TimerModeUiModel) -> Unit,
    onCropModeChanged: (CropModeUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The orientation comes from the LocalConfiguration composition local, so a configuration
    // change recomposes this function and can switch between the two branches. Any orientation
    // other than portrait, including an undefined one, falls through to the Row.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Children are right-aligned and spaced 12dp apart vertically.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // Each selection callback is remembered on its callback so the same instance is
            // passed on every recomposition until the callback itself changes. A fresh lambda each
            // time would count as a changed parameter for the child.
            CropSettings(
                cropValue = uiState.cropMode.toCropValue(),
                onCropSelected = remember(onCropModeChanged) {
                    { cropMode -> onCropModeChanged(cropMode.toCropUiModelType()) }
                },
                enabled = enabled,
            )

            // Focus follows the same pattern as crop: the current mode is mapped to a value for
            // display, and the chosen value is mapped back with toFocusUiModel before it reaches
            // the caller.
            FocusSettings(
                focusValue = uiState.focusMode.toFocusValue(),
                onFocusSelected = remember(onFocusModeChanged) {
                    { cropMode -> onFocusModeChanged(cropMode.toFocusUiModel()) }
                },
                enabled = enabled,
            )

            // Camera Sensor
            if (uiState.cameraSensors.size > 1 && uiState.cameraSensorSelected != null) {
                // The sensor picker appears only when there are at least two sensors and one is
                // selected, because with a single sensor there is nothing to switch to. The null
                // check in the condition is what lets cameraSensorSelected be used without a safe
                // call here. The remember is keyed on uiState as well as the callback because the
                // lambda reads uiState.cameraSensors, so any change to the state produces a new
                // lambda. If find has no sensor matching the chosen value, the result is null and
                // the callback is not called.
                CameraSensor(
                    cameraSensorValue = uiState.cameraSensorSelected.toCameraSensorValue(),
                    cameraSensorValues = uiState.cameraSensors.map { cameraSensor -> cameraSensor.toCameraSensorValue() }.toImmutableList(),
                    enabled = enabled,
                    onCameraSensorSelected = remember(uiState, onCameraSensorChanged) {
                        { cameraSensorValue ->
                            uiState.cameraSensors.find(cameraSensorValue)?.let(onCameraSensorChanged)
                        }
                    },
                )
            }

            // Flash and extension controls are offered only in photo mode.
            if (uiState.cameraMode.isPhotoMode) {
                // Flash Mode
                val hasFlashUnit = uiState.cameraSensorSelected?.hasFlashUnit
                // hasFlashUnit is nullable because of the safe call. Comparing with true hides the
                // flash control both when no sensor is selected and when the selected sensor has
                // no flash unit.
                if (hasFlashUnit == true) {
                    FlashSettings(
                        flashValue = uiState.flashMode.toFlashValue(),
                        onFlashSelected = remember(onFlashModeChanged) {
                            { flashMode -> onFlashModeChanged(flashMode.toFlashUiModel()) }
                        },
                        enabled = enabled,
                    )
                }

                // Camera Extension Mode
                if (!uiState.cameraSensorSelected?.extensionModes.isNullOrEmpty()) {
                    // The negated isNullOrEmpty check shows that both the selected sensor and its
                    // extension modes are non-null, which is why the following lines access them
                    // without safe calls. The options come from the selected sensor, while the
                    // current choice comes from uiState.cameraExtensionMode.
                    CameraExtension(
                        cameraExtensionModeValue = uiState.cameraExtensionMode.toCameraExtensionModeValue(),
                        cameraExtensionModeValues = uiState.cameraSensorSelected.extensionModes
                            .map { extensionMode -> extensionMode.toCameraExtensionModeValue() }.toImmutableList(),
                        enabled = enabled,
                        onCameraExtensionModeSelected = remember(onCameraExtensionModeChanged) {
                            { extensionMode ->
                                onCameraExtensionModeChanged(extensionMode.toCameraExtensionModeUiModel())
                            }
                        },
                    )
                }
            }

            // Timer
            if (uiState.cameraMode.isSequenceMode) {
                // This is checked separately from the photo-mode flag, so whether the timer shows
                // depends only on isSequenceMode.
                TimerSettings(
                    timerValue = uiState.timerMode.toTimerValue(),
                    enabled = enabled,
                    onTimerSelected = remember(onTimerModeChanged) {
                        { timerMode -> onTimerModeChanged(timerMode.toTimerUiModel()) }
                    },
                )
            }
        }
    } else {
        // The non-portrait layout lays the same controls out horizontally, 12dp apart and
        // top-aligned, so controls of different heights line up along their top edges.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // This mirrors the portrait crop control, with the same mapping in both directions.
            CropSettings(
                cropValue = uiState.cropMode.toCropValue(),
                onCropSelected = remember(onCropModeChanged) {
                    { cropMode -> onCropModeChanged(cropMode.toCropUiModelType()) }
                },
                enabled = enabled,
            )

            // This mirrors the portrait focus control.
            FocusSettings(
                focusValue = uiState.focusMode.toFocusValue(),
                onFocusSelected = remember(onFocusModeChanged) {
                    { cropMode -> onFocusModeChanged(cropMode.toFocusUiModel()) }
                },
                enabled = enabled,
            )

            // Camera Sensor
            if (uiState.cameraSensors.size > 1 && uiState.cameraSensorSelected != null) {
                // The same conditions and the uiState-keyed remember apply as in the portrait
                // sensor picker.
                CameraSensor(
                    cameraSensorValue = uiState.cameraSensorSelected.toCameraSensorValue(),
                    cameraSensorValues = uiState.cameraSensors.map { cameraSensor -> cameraSensor.toCameraSensorValue() }.toImmutableList(),
                    enabled = enabled,
                    onCameraSensorSelected = remember(uiState, onCameraSensorChanged) {
                        { cameraSensorValue ->
                            uiState.cameraSensors.find(cameraSensorValue)?.let(onCameraSensorChanged)
                        }
                    },
                )
            }

            // The same photo-mode gate as in the portrait branch.
            if (uiState.cameraMode.isPhotoMode) {
                // Flash Mode
                val hasFlashUnit = uiState.cameraSensorSelected?.hasFlashUnit
                // Flash is hidden when there is no selected sensor or it has no flash unit.
                if (hasFlashUnit == true) {
                    // The chosen flash value is mapped back with toFlashUiModel before it reaches
                    // the caller.
                    FlashSettings(
                        flashValue = uiState.flashMode.toFlashValue(),
                        onFlashSelected = remember(onFlashModeChanged) {
                            { flashMode -> onFlashModeChanged(flashMode.toFlashUiModel()) }
                        },
                        enabled = enabled,
                    )
                }

                // Camera Extension Mode
                if (!uiState.cameraSensorSelected?.extensionModes.isNullOrEmpty()) {
                    // The same smart-cast reasoning applies as in the portrait branch: the
                    // condition guarantees that the selected sensor and its extension modes are
                    // non-null.
                    CameraExtension(
                        cameraExtensionModeValue = uiState.cameraExtensionMode.toCameraExtensionModeValue(),
                        cameraExtensionModeValues = uiState.cameraSensorSelected.extensionModes
                            .map { extensionMode -> extensionMode.toCameraExtensionModeValue() }.toImmutableList(),
                        enabled = enabled,
                        onCameraExtensionModeSelected = remember(onCameraExtensionModeChanged) {
                            { extensionMode ->
                                onCameraExtensionModeChanged(extensionMode.toCameraExtensionModeUiModel())
                            }
                        },
                    )
                }
            }

            // Timer
            if (uiState.cameraMode.isSequenceMode) {
                // The timer appears only in sequence mode, as in the portrait branch.
                TimerSettings(
                    timerValue = uiState.timerMode.toTimerValue(),
                    enabled = enabled,
                    onTimerSelected = remember(onTimerModeChanged) {
                        { timerMode -> onTimerModeChanged(timerMode.toTimerUiModel()) }
                    },
                )
            }
        }
    }
}

/**
 * PreviewScreenSizes renders the layout on several device screen sizes, including landscape ones,
 * so both the Column and Row branches can be inspected.
 */
@PreviewScreenSizes
@Composable
private fun CameraSettingsActionLayoutPreview() {
    // AppTheme wraps the layout so the preview uses the app's theme.
    AppTheme {
        // The preview uses the CameraUiState.start() state, so which optional controls appear
        // depends on the sensors and mode in that initial state. The empty callbacks mean
        // selections in the preview change nothing.
        CameraSettingsActionLayout(
            uiState = CameraUiState.start(),
            enabled = true,
            onCameraSensorChanged = {},
            onCameraExtensionModeChanged = {},
            onFocusModeChanged = {},
            onFlashModeChanged = {},
            onTimerModeChanged = {},
            onCropModeChanged = {},
        )
    }
}
