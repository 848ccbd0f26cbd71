/*
 * Connects the settings screen to its view model. State is collected with lifecycle awareness and
 * passed to the content composable along with the view model's handlers. One-off events from the
 * view model run in a coroutine and become navigation callbacks or snackbars. Dialogs are drawn on
 * top only when the state is Loaded.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.settings.ui.component.SettingsDialogs
import com.pelvitia.panoramax.baba.feature.settings.ui.component.SettingsScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsScreen(
    goLogin: () -> Unit,
    openBrowser: (String) -> Unit,
    goContactHelp: () -> Unit,
    modifier: Modifier = Modifier,
    settingsViewModel: SettingsViewModel = koinViewModel<SettingsViewModel>()
) {

    // Collection pauses while the lifecycle is below STARTED, so state changes recompose the
    // screen only while it is visible.
    val uiState by settingsViewModel.uiState.collectAsStateWithLifecycle()

    // remember keeps one SnackbarHostState across recompositions, so the content's snackbar host
    // and the event loop below use the same object.
    val snackbarHostState = remember { SnackbarHostState() }

    // Strings are resolved during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect coroutine.
    val defaultError = stringResource(R.string.default_error)
    val termsOfServiceAcceptedLabel = stringResource(R.string.terms_of_service_accepted_label)

    // Keyed on the view model, so the collector starts once and restarts only if a different
    // instance is passed. showSnackbar suspends until the snackbar goes away, and collectLatest
    // cancels that wait when a newer event arrives, which dismisses the snackbar still showing.
    LaunchedEffect(settingsViewModel) {
        settingsViewModel.event.collectLatest { event ->
            when (event) {
                SettingsEvent.GoLogin -> goLogin()
                is SettingsEvent.OpenBrowser -> openBrowser(event.url)
                SettingsEvent.Error -> snackbarHostState.showSnackbar(
                    defaultError,
                    duration = SnackbarDuration.Short
                )

                SettingsEvent.TermsOfServiceAccepted -> snackbarHostState.showSnackbar(
                    termsOfServiceAcceptedLabel,
                    duration = SnackbarDuration.Short
                )

                SettingsEvent.GoContactHelp -> goContactHelp()
            }
        }
    }

    SettingsScreenContent(
        uiState,
        snackbarHostState,
        onLoginClick = settingsViewModel::onLoginClick,
        onLogoutClick = settingsViewModel::onLogoutClick,
        onMissingLocationChange = settingsViewModel::onMissingLocationChange,
        onLowBrightnessChange = settingsViewModel::onLowBrightnessChange,
        onSendOnlyWifiChange = settingsViewModel::onSendOnlyWifiChange,
        onRemovePhotosAfterPublishedChange = settingsViewModel::onRemovePhotosAfterPublishedChange,
        onKeepCameraZoomChange = settingsViewModel::onKeepCameraZoomChange,
        onShowAccuracyChange = settingsViewModel::onShowAccuracyChange,
        onCaptureTriggerChange = settingsViewModel::onCaptureTriggerChange,
        onSeeTermsOfServiceClick = settingsViewModel::onSeeTermsOfServiceClick,
        onAcceptTermsOfServiceClick = settingsViewModel::onAcceptTermsOfServiceClick,
        onContactHelpClick = settingsViewModel::onContactHelpClick,
        onLayoutDirectionChanged = settingsViewModel::onLayoutDirectionChanged,
        onPreferSdCardStorageChange = settingsViewModel::onPreferSdCardStorageChange,
        modifier = modifier
    )

    // Copying the delegated property into a local val lets the is-checks below smart-cast it.
    val state = uiState

    // While Loading, no dialogs are drawn, but the content above still renders with the loading
    // state.
    when (state) {
        is SettingsUiState.Loaded -> {
            SettingsDialogs(
                state.settingsDialogState,
                onDismiss = settingsViewModel::onDismissDialog,
                onLogoutClick = settingsViewModel::onLogoutConfirm
            )
        }

        is SettingsUiState.Loading -> Unit
    }
}
