/*
 * Builds the settings screen state from preference, account, instance, layout-direction and
 * capture-trigger flows, and turns screen actions into preference writes, state-machine effects or
 * one-shot events. Each observed flow is mapped to an effect and fed into the state machine, whose
 * resulting state becomes uiState. Toggle handlers only call update use cases and never write
 * uiState. Dialog, logout and terms-of-service actions go through the state machine as effects
 * that carry callbacks. Login and help navigation bypass the state machine and are emitted on the
 * event flow.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.AcceptTermsOfServiceUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.GetInstanceBaseUrlUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.LogoutUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveKeepCameraZoomEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveLayoutDirectionUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveLowBrightnessEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveMissingLocationEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObservePreferSdCardStorageEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveRemovePhotosAfterPublishedEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveSelectedInstanceCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveSendOnlyWifiEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveShowAccuracyEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveUserUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateKeepCameraZoomUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateLayoutDirectionUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateLowBrightnessUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateMissingLocationUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdatePreferSdCardStorageUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateRemovePhotosAfterPublishedUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateSendOnlyWifiUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateShowAccuracyUseCase
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnAcceptTermsOfServiceClick
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnCaptureTriggerReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnInstanceReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnKeepCameraZoomReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLayoutDirectionReceived
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLogoutClickEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLogoutConfirmEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLowBrightnessEnabledReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnMissingLocationEnabledReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnPreferSdCardStorageReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnRemovePhotosAfterPublishedReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnSeeTermsOfServiceClickEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnSendOnlyWifiReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnShowAccuracyReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnUserReceivedEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.SettingsEffect
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Settings screen, managing user preferences, the selected instance
 * and account actions (login/logout).
 *
 * Exposes [uiState] state and a one-shot [event] channel for navigation events.
 * Uses a state machine to handle dialog dismissals and other effects.
 */
class SettingsViewModel(
    observeSelectedInstance: ObserveSelectedInstanceCase,
    observeMissingLocationEnabled: ObserveMissingLocationEnabledUseCase,
    private val updateMissingLocation: UpdateMissingLocationUseCase,
    observeLowBrightnessEnabled: ObserveLowBrightnessEnabledUseCase,
    private val updateLowBrightness: UpdateLowBrightnessUseCase,
    observeSendOnlyWifiEnabled: ObserveSendOnlyWifiEnabledUseCase,
    private val updateSendOnlyWifi: UpdateSendOnlyWifiUseCase,
    observeRemovePhotosAfterPublishedEnabled: ObserveRemovePhotosAfterPublishedEnabledUseCase,
    private val updateRemovePhotosAfterPublished: UpdateRemovePhotosAfterPublishedUseCase,
    observeKeepCameraZoomEnabled: ObserveKeepCameraZoomEnabledUseCase,
    private val updateKeepCameraZoom: UpdateKeepCameraZoomUseCase,
    observeShowAccuracyEnabled: ObserveShowAccuracyEnabledUseCase,
    private val updateShowAccuracy: UpdateShowAccuracyUseCase,
    observePreferSdCardStorageEnabled: ObservePreferSdCardStorageEnabledUseCase,
    private val updatePreferSdCardStorage: UpdatePreferSdCardStorageUseCase,
    observeUser: ObserveUserUseCase,
    private val updateLayoutDirection: UpdateLayoutDirectionUseCase,
    observeLayoutDirection: ObserveLayoutDirectionUseCase,
    internal val acceptTermsOfService: AcceptTermsOfServiceUseCase,
    internal val getInstanceBaseUrl: GetInstanceBaseUrlUseCase,
    internal val logout: LogoutUseCase,
    observeCaptureTrigger: ObserveCaptureTriggerUseCase,
    private val updateCaptureTrigger: UpdateCaptureTriggerUseCase,
) : ViewModel() {

    // Owns every change to the screen state: the observed flows and the effects sent by the click
    // handlers all pass through this one machine. The string passed to it is its label.
    private val stateMachine: StateMachine<SettingsUiState, SettingsEffect> =
        DefaultStateMachine<SettingsUiState, SettingsEffect>(
            "SettingsViewModel",
        ) {
            // Starting state of the machine; it is the same value used as the stateIn initial
            // value below, so collectors see one consistent state before any flow emits.
            SettingsUiState.start()
        }

    // Created with default settings, so there is no replay and no extra buffer. emit suspends
    // until every current collector has taken the event, and an event emitted with no collector is
    // dropped rather than delivered later.
    internal val _event = MutableSharedFlow<SettingsEvent>()
    // Read-only view of the events for the screen; only this class and same-module code can emit,
    // through the internal _event.
    val event: SharedFlow<SettingsEvent> = _event.asSharedFlow()

    // The eleven flows are spread into createState's vararg. Each emission becomes the matching
    // Received effect. stateIn with WhileSubscribed(5_000) keeps these upstream flows running for
    // 5 seconds after the last collector leaves, so a quick resubscribe within that window reuses
    // the running collection. After a longer gap the flows restart, and collectors see the last
    // cached value until new emissions arrive.
    val uiState: StateFlow<SettingsUiState> = stateMachine
        .createState(
            flow = *arrayOf(
                observeSelectedInstance().map { it.toUiModel() }.map { OnInstanceReceivedEffect(it) },
                observeMissingLocationEnabled().map { OnMissingLocationEnabledReceivedEffect(it) },
                observeLowBrightnessEnabled().map { OnLowBrightnessEnabledReceivedEffect(it) },
                observeSendOnlyWifiEnabled().map { OnSendOnlyWifiReceivedEffect(it) },
                observeRemovePhotosAfterPublishedEnabled().map { OnRemovePhotosAfterPublishedReceivedEffect(it) },
                observeKeepCameraZoomEnabled().map { OnKeepCameraZoomReceivedEffect(it) },
                observeShowAccuracyEnabled().map { OnShowAccuracyReceivedEffect(it) },
                observePreferSdCardStorageEnabled().map { OnPreferSdCardStorageReceivedEffect(it) },
                observeUser().map { OnUserReceivedEffect(it) },
                observeLayoutDirection().map { OnLayoutDirectionReceived(it) },
                observeCaptureTrigger().map { OnCaptureTriggerReceivedEffect(it.toUiModel()) },
            ),
        )
        .stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(5_000), SettingsUiState.start())

    // Navigation to login skips the state machine and leaves uiState unchanged.
    fun onLoginClick() {
        viewModelScope.coroutineScope.launch { _event.emit(SettingsEvent.GoLogin) }
    }

    // Only sends the click effect. Logout itself does not happen here; it waits for
    // onLogoutConfirm.
    fun onLogoutClick() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnLogoutClickEffect) }
    }

    // The logout work is wrapped in a lambda inside the effect, so it runs only if and when the
    // state machine's handling of OnLogoutConfirmEffect invokes it.
    fun onLogoutConfirm() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnLogoutConfirmEffect { confirmLogout() }) }
    }

    // Preference toggles like this one write through the use case and do not touch uiState. The
    // state changes only if the observed missing-location flow emits the new value.
    fun onMissingLocationChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateMissingLocation(enable) }
    }

    // Same write-only pattern as the other toggles; the screen updates through
    // observeLowBrightnessEnabled.
    fun onLowBrightnessChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateLowBrightness(enable) }
    }

    // Writes the Wi-Fi-only upload preference; the state reflects it through the
    // OnSendOnlyWifiReceivedEffect path.
    fun onSendOnlyWifiChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateSendOnlyWifi(enable) }
    }

    // Writes the preference only; no effect is sent from here.
    fun onRemovePhotosAfterPublishedChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateRemovePhotosAfterPublished(enable) }
    }

    // The UI model is converted to its domain form before writing. The observed direction flow
    // feeds OnLayoutDirectionReceived with the value it emits, with no toUiModel step applied.
    fun onLayoutDirectionChanged(layoutDirectionUiModel: LayoutDirectionUiModel) {
        viewModelScope.coroutineScope.launch { updateLayoutDirection(layoutDirectionUiModel.toDomain()) }
    }

    // The state machine decides what dismissing means for the state. This handler only signals it.
    fun onDismissDialog() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnDismissDialogEffect) }
    }

    // The effect carries two callbacks: the first produces the terms URL, and the second receives
    // that URL as tosUrl. Whether the second runs depends on the state machine's handling.
    fun onSeeTermsOfServiceClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnSeeTermsOfServiceClickEffect(
                    { fetchTermsOfServiceUrl() },
                    { tosUrl -> openTermsOfServiceBrowser(tosUrl) },
                ),
            )
        }
    }

    // Accepting is routed through the state machine instead of being called directly, so the
    // request and its follow-up messages are tied to how that effect is handled.
    fun onAcceptTermsOfServiceClick() {
        viewModelScope.coroutineScope.launch {
            // All three actions (accepting, then the accepted message or the error message) are
            // deferred to the state machine. Which of them runs, and in what order, is decided by
            // how it handles this effect.
            stateMachine.send(
                OnAcceptTermsOfServiceClick(
                    { acceptTermsOfServiceRequest() },
                    { emitTermsOfServiceAccepted() },
                    { emitSettingsError() },
                ),
            )
        }
    }

    // Like onLoginClick, this emits straight on the event flow. If the screen is not collecting at
    // that moment, the event is lost.
    fun onContactHelpClick() {
        viewModelScope.coroutineScope.launch { _event.emit(SettingsEvent.GoContactHelp) }
    }

    // Write-only toggle; the value returns to the state through OnKeepCameraZoomReceivedEffect.
    fun onKeepCameraZoomChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateKeepCameraZoom(enable) }
    }

    // Write-only toggle; the new value reaches the screen only through observeShowAccuracyEnabled.
    fun onShowAccuracyChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updateShowAccuracy(enable) }
    }

    fun onCaptureTriggerChange(captureTrigger: CaptureTriggerUiModel) {
        viewModelScope.coroutineScope.launch { updateCaptureTrigger(captureTrigger.toDomain()) }
    }

    // Write-only toggle; the state follows through OnPreferSdCardStorageReceivedEffect.
    fun onPreferSdCardStorageChange(enable: Boolean) {
        viewModelScope.coroutineScope.launch { updatePreferSdCardStorage(enable) }
    }
}
