/*
 * Shows the capture-trigger settings: a switch that turns the trigger on or off, a description,
 * and, while it is on, sliders for distance and rotation. While the user drags, each slider moves
 * only a local float state. On release, a copy of the model with the new value cut to an integer
 * goes to onCaptureTriggerChange. The caller owns the model and must pass the updated one back to
 * keep the change.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel

private const val MIN_DISTANCE_METERS = 2f
private const val MAX_DISTANCE_METERS = 50f
private const val MIN_ROTATION_DEGREES = 10f
private const val MAX_ROTATION_DEGREES = 90f
/**
 * Rotation slider increment, used below to work out the slider's discrete step count.
 */
private const val ROTATION_STEP_DEGREES = 5

@Composable
fun CaptureTriggerSettings(
    captureTrigger: CaptureTriggerUiModel,
    onCaptureTriggerChange: (CaptureTriggerUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local slider values, reset whenever the model's values change
    var distance by remember(captureTrigger.distanceMeters) {
        // The model holds whole numbers, but Slider works on Float, so the value is converted here
        // and truncated back on release.
        mutableFloatStateOf(captureTrigger.distanceMeters.toFloat())
    }
    var rotation by remember(captureTrigger.rotationDegrees) {
        mutableFloatStateOf(captureTrigger.rotationDegrees.toFloat())
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The handler is remembered with the callback and the model as keys, so it is rebuilt when
        // either changes and never copies an outdated model.
        LabelSwitch(
            label = stringResource(R.string.settings_distance_trigger_label),
            checked = captureTrigger.enabled,
            onCheckedChange = remember(onCaptureTriggerChange, captureTrigger) {
                { onCaptureTriggerChange(captureTrigger.copy(enabled = it)) }
            },
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = stringResource(R.string.settings_distance_trigger_description),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // When the switch is off, the labels and sliders leave the composition, but the local
        // slider state above is kept.
        if (captureTrigger.enabled) {
            Text(
                text = stringResource(R.string.settings_distance_value, distance.toInt()),
                style = MaterialTheme.typography.bodyMedium,
            )
            // This slider has no steps, so it moves freely; toInt truncates on release, so 7.9 is
            // reported as 7 m, matching the label.
            Slider(
                value = distance,
                onValueChange = { distance = it },
                valueRange = MIN_DISTANCE_METERS..MAX_DISTANCE_METERS,
                onValueChangeFinished = {
                    onCaptureTriggerChange(
                        captureTrigger.copy(distanceMeters = distance.toInt())
                    )
                },
            )
            Text(
                text = stringResource(R.string.settings_rotation_value, rotation.toInt()),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Slider steps count only the stops between the two ends, so (90 - 10) / 5 - 1 = 15
            // gives 17 positions: 10, 15, …, 90.
            Slider(
                value = rotation,
                onValueChange = { rotation = it },
                valueRange = MIN_ROTATION_DEGREES..MAX_ROTATION_DEGREES,
                steps = ((MAX_ROTATION_DEGREES - MIN_ROTATION_DEGREES) / ROTATION_STEP_DEGREES)
                    .toInt() - 1,
                onValueChangeFinished = {
                    onCaptureTriggerChange(
                        captureTrigger.copy(rotationDegrees = rotation.toInt())
                    )
                },
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun CaptureTriggerSettingsPreview() {
    AppTheme {
        // The model is enabled so the sliders show; the empty callback means a drag moves only
        // local state.
        CaptureTriggerSettings(
            captureTrigger = CaptureTriggerUiModel(enabled = true, distanceMeters = 5, rotationDegrees = 30),
            onCaptureTriggerChange = {},
        )
    }
}
