/*
 * Renders the loaded settings screen as one scrolling list. Each setting row appears only when its
 * value in the loaded state is non-null. Every user change goes straight up through a callback,
 * and no local state is kept. The caller owns SettingsUiState.Loaded and must pass in a new state
 * before any switch visibly moves. Two previews render the list with and without a user.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

/**
 * The switches are controlled. Their checked value comes from uiState, and each on...Change
 * callback receives the value the row asks for. If the caller ignores a callback, the row snaps
 * back to the state's value on the next recomposition.
 */
@Composable
fun Loaded(
    uiState: SettingsUiState.Loaded,
    onMissingLocationChange: (Boolean) -> Unit,
    onLowBrightnessChange: (Boolean) -> Unit,
    onSendOnlyWifiChange: (Boolean) -> Unit,
    onRemovePhotosAfterPublishedChange: (Boolean) -> Unit,
    onKeepCameraZoomChange: (Boolean) -> Unit,
    onShowAccuracyChange: (Boolean) -> Unit,
    onCaptureTriggerChange: (CaptureTriggerUiModel) -> Unit,
    onPreferSdCardStorageChange: (Boolean) -> Unit,
    onLayoutDirectionChanged: (LayoutDirectionUiModel) -> Unit,
    onSeeTermsOfServiceClick: () -> Unit,
    onAcceptTermsOfServiceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Rows are spaced 12 dp apart and inset 12 dp at the sides. The extra 92 dp at the bottom adds
    // scrollable space after the last row.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 0.dp,
            end = 12.dp,
            bottom = 92.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The terms item is added only when a user exists. With user null, as in the second
        // preview, the list starts at the instance row.
        uiState.user?.let {
            item {
                // The item stays in the list whenever there is a user. AnimatedVisibility animates
                // the card in or out as showTermsOfService changes, rather than removing the item.
                AnimatedVisibility(visible = it.showTermsOfService) {
                    TermsOfServiceNotAcceptedCard(
                        onSeeTermsOfServiceClick = onSeeTermsOfServiceClick,
                        onAcceptTermsOfServiceClick = onAcceptTermsOfServiceClick
                    )
                }
            }
        }
        // Unlike the user block, this item and the ones after it are always added. A null value
        // leaves an item that draws nothing, but it still holds a slot in the spaced list.
        item {
            uiState.instanceUiModel?.let {
                UserInstance(it)
            }
        }
        item {
            // The capture trigger row gets both the model and the callback, and reports a whole
            // CaptureTriggerUiModel rather than a single field.
            uiState.captureTrigger?.let {
                CaptureTriggerSettings(it, onCaptureTriggerChange)
            }
        }
        item {
            // The boolean switches below all follow this pattern. Null hides the row, the label
            // comes from a string resource, and a toggle sends the requested Boolean to that row's
            // own callback.
            uiState.missingLocationEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_missing_location_label),
                    checked = it,
                    onCheckedChange = onMissingLocationChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            uiState.lowBrightnessEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_brightness_label),
                    checked = it,
                    onCheckedChange = onLowBrightnessChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            uiState.sendOnlyWifiEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_wifi_label),
                    checked = it,
                    onCheckedChange = onSendOnlyWifiChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            uiState.removePhotosAfterPublishedEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_remove_photos_after_published_label),
                    checked = it,
                    onCheckedChange = onRemovePhotosAfterPublishedChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            uiState.keepCameraZoomEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_keep_camera_zoom_label),
                    checked = it,
                    onCheckedChange = onKeepCameraZoomChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            uiState.showAccuracyEnabled?.let {
                LabelSwitch(
                    label = stringResource(R.string.settings_show_accuracy_label),
                    checked = it,
                    onCheckedChange = onShowAccuracyChange,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        item {
            // This value has more states than on and off. Null or NOT_APPLICABLE hides the row,
            // because takeIf turns NOT_APPLICABLE into null and let is skipped. YES shows the
            // switch checked, and any other value shows it unchecked.
            uiState.preferSdCardStorage
                ?.takeIf { it != PreferSdCardStorageUiModel.NOT_APPLICABLE }
                ?.let {
                    // The callback receives a Boolean, not the enum, so the caller must map it
                    // back to the model.
                    LabelSwitch(
                        label = stringResource(R.string.settings_prefer_sd_card_storage_label),
                        checked = it == PreferSdCardStorageUiModel.YES,
                        onCheckedChange = onPreferSdCardStorageChange,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
        }
        item {
            // This row has no null check and is added on every composition.
            LayoutDirectionToggle(uiState.layoutDirectionUiModel, onLayoutDirectionChanged)
        }
    }
}

/**
 * Preview with a user whose showTermsOfService is true, so the terms card appears at the top. With
 * preferSdCardStorage set to null, the SD card row is hidden.
 */
@Preview
@Composable
private fun LoadedPreview() {
    // AppTheme supplies the MaterialTheme typography that the rows read for their titleSmall
    // style.
    AppTheme {
        // Every callback is a no-op, so toggling a switch in the preview leaves it unchanged.
        Loaded(
            uiState = SettingsUiState.Loaded(
                user = UserUiModel(
                    name = "sample_user",
                    showTermsOfService = true
                ),
                instanceUiModel = InstanceUiModel(
                    logo = "https://picsum.photos/200",
                    name = "Panoramax",
                ),
                captureTrigger = CaptureTriggerUiModel(enabled = true, distanceMeters = 10, rotationDegrees = 30),
                layoutDirectionUiModel = LayoutDirectionUiModel.LTR,
                missingLocationEnabled = true,
                lowBrightnessEnabled = true,
                sendOnlyWifiEnabled = true,
                removePhotosAfterPublishedEnabled = true,
                keepCameraZoomEnabled = true,
                showAccuracyEnabled = true,
                preferSdCardStorage = null,
                settingsDialogState = SettingsDialogState.Closed
            ),
            onMissingLocationChange = {},
            onLowBrightnessChange = {},
            onSendOnlyWifiChange = {},
            onRemovePhotosAfterPublishedChange = {},
            onKeepCameraZoomChange = {},
            onShowAccuracyChange = {},
            onCaptureTriggerChange = {},
            onPreferSdCardStorageChange = {},
            onLayoutDirectionChanged = {},
            onSeeTermsOfServiceClick = {},
            onAcceptTermsOfServiceClick = {}
        )
    }
}

/**
 * Same state as the first preview except that user is null, so the terms item is left out of the
 * list entirely.
 */
@Preview
@Composable
private fun LoadedNoUsernamePreview() {
    AppTheme {
        Loaded(
            uiState = SettingsUiState.Loaded(
                user = null,
                instanceUiModel = InstanceUiModel(
                    logo = "https://picsum.photos/200",
                    name = "Panoramax",
                ),
                captureTrigger = CaptureTriggerUiModel(enabled = true, distanceMeters = 10, rotationDegrees = 30),
                layoutDirectionUiModel = LayoutDirectionUiModel.LTR,
                missingLocationEnabled = true,
                lowBrightnessEnabled = true,
                sendOnlyWifiEnabled = true,
                removePhotosAfterPublishedEnabled = true,
                keepCameraZoomEnabled = true,
                showAccuracyEnabled = true,
                preferSdCardStorage = null,
                settingsDialogState = SettingsDialogState.Closed
            ),
            onMissingLocationChange = {},
            onLowBrightnessChange = {},
            onSendOnlyWifiChange = {},
            onRemovePhotosAfterPublishedChange = {},
            onKeepCameraZoomChange = {},
            onShowAccuracyChange = {},
            onCaptureTriggerChange = {},
            onPreferSdCardStorageChange = {},
            onLayoutDirectionChanged = {},
            onSeeTermsOfServiceClick = {},
            onAcceptTermsOfServiceClick = {}
        )
    }
}
