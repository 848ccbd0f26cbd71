/*
 * Draws the settings screen as a Material 3 scaffold in which every slot switches on the sealed UI
 * state. While the state is loading, only a full-size loading box fills the body, and the top bar
 * and floating-button slots render nothing. Once the state is loaded, the top bar, the floating
 * buttons and the settings body are all built from that same state value. No callback is invoked
 * here: each one is handed unchanged to the child composable that shows the matching control. Two
 * light/dark previews render the loaded state, one with a user and one without.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.mapper.toFabPosition
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

/**
 * The suppression is needed because every settings toggle and action arrives as its own lambda, so
 * the parameter count grows with each new setting. Adding a setting means adding a parameter here,
 * passing it to the child, and adding a no-op lambda to both previews.
 */
@Suppress("LongParameterList")
@Composable
fun SettingsScreenContent(
    uiState: SettingsUiState,
    snackbarHostState: SnackbarHostState,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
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
    onContactHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier receives the end navigation-bar padding before it reaches the
    // scaffold. The content insets are limited to the status bars, so the padding passed into the
    // content lambda reflects only those insets plus the scaffold's own bars. Only the loaded body
    // applies that padding; the loading box ignores it and fills the whole area. The
    // floating-button side is read from the LocalHandMode composition local on each composition.
    Scaffold(
        modifier =
            modifier
                .navigationBarsPaddingEnd(),
        topBar = {
            when (uiState) {
                is SettingsUiState.Loaded -> {
                    // A null user yields a null userName, so the top bar must handle the
                    // logged-out case itself. The no-username preview exercises exactly this path.
                    SettingsTopAppBar(
                        userName = uiState.user?.name,
                        onContactHelpClick = onContactHelpClick,
                    )
                }
                is SettingsUiState.Loading -> Unit
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = {
            when (uiState) {
                is SettingsUiState.Loaded -> {
                    // Login status is derived only from whether the user is present, not from any
                    // separate flag. For example, the no-username preview state gives isLoggedIn =
                    // false, while the default preview state gives true. The modifier passed here
                    // is a fresh Modifier rather than the caller's modifier.
                    SettingsFabs(
                        isLoggedIn = uiState.user != null,
                        onLogoutClick = onLogoutClick,
                        onLoginClick = onLoginClick,
                        modifier = Modifier,
                    )
                }
                is SettingsUiState.Loading -> Unit
            }
        },
        floatingActionButtonPosition = LocalHandMode.current.toFabPosition(),
        contentWindowInsets = WindowInsets.statusBars,
        content = { padding ->
            when (uiState) {
                is SettingsUiState.Loaded ->
                    Loaded(
                        uiState = uiState,
                        onMissingLocationChange = onMissingLocationChange,
                        onLowBrightnessChange = onLowBrightnessChange,
                        onSendOnlyWifiChange = onSendOnlyWifiChange,
                        onRemovePhotosAfterPublishedChange = onRemovePhotosAfterPublishedChange,
                        onKeepCameraZoomChange = onKeepCameraZoomChange,
                        onShowAccuracyChange = onShowAccuracyChange,
                        onCaptureTriggerChange = onCaptureTriggerChange,
                        onPreferSdCardStorageChange = onPreferSdCardStorageChange,
                        onLayoutDirectionChanged = onLayoutDirectionChanged,
                        onSeeTermsOfServiceClick = onSeeTermsOfServiceClick,
                        onAcceptTermsOfServiceClick = onAcceptTermsOfServiceClick,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(padding),
                    )
                is SettingsUiState.Loading -> BoxLoading(modifier = Modifier.fillMaxSize())
            }
        },
    )
}

/**
 * The preview wraps the content in AppTheme so it picks up the app's colours in both light and
 * dark renders. Every callback is a no-op, so interacting with the preview changes nothing.
 */
@PreviewLightDark
@Composable
private fun SettingsScreenContentPreview() {
    AppTheme {
        SettingsScreenContent(
            uiState = settingsUiState,
            snackbarHostState = remember { SnackbarHostState() },
            onLoginClick = {},
            onLogoutClick = {},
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
            onAcceptTermsOfServiceClick = {},
            onContactHelpClick = {},
        )
    }
}

/**
 * This preview is identical to the previous one except for the state. It shows the layout when the
 * loaded state has no user.
 */
@PreviewLightDark
@Composable
private fun SettingsScreenContentNoUsernamePreview() {
    AppTheme {
        SettingsScreenContent(
            uiState = settingsNoUsernameUiState,
            snackbarHostState = remember { SnackbarHostState() },
            onLoginClick = {},
            onLogoutClick = {},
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
            onAcceptTermsOfServiceClick = {},
            onContactHelpClick = {},
        )
    }
}

/**
 * This is a fully populated loaded state used by both previews. Some toggles are set to true and
 * others to false, so both switch positions appear in a single render. The capture trigger is
 * enabled with distanceMeters = 10 and rotationDegrees = 30, and the dialog state is Closed, so no
 * dialog is drawn on top.
 */
private val settingsUiState = SettingsUiState.Loaded(
    user = UserUiModel(name = "Camille", showTermsOfService = true),
    settingsDialogState = SettingsDialogState.Closed,
    instanceUiModel = InstanceUiModel(logo = "https://picsum.photos/200", name = "Name"),
    lowBrightnessEnabled = true,
    missingLocationEnabled = true,
    sendOnlyWifiEnabled = false,
    removePhotosAfterPublishedEnabled = false,
    keepCameraZoomEnabled = true,
    showAccuracyEnabled = true,
    layoutDirectionUiModel = LayoutDirectionUiModel.LTR,
    preferSdCardStorage = PreferSdCardStorageUiModel.NO,
    captureTrigger = CaptureTriggerUiModel(enabled = true, distanceMeters = 10, rotationDegrees = 30),
)

/**
 * Copying the state with user = null keeps every other setting identical. As a result, the only
 * visible differences are in the top bar and the floating buttons.
 */
private val settingsNoUsernameUiState = settingsUiState.copy(user = null)
