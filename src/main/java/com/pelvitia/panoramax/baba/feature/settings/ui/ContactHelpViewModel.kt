/*
 * Backs the contact-and-help screen. Forum, feature-request and bug-report clicks are sent to a
 * state machine as effects. Each effect carries a callback that, when given a URL, emits an
 * OpenBrowser event. Log and back clicks skip the state machine and emit navigation events
 * directly. Screen state reaches the UI as a StateFlow, and one-shot events travel on a separate
 * shared flow.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.ContactHelpEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnForumClickEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnIssueBugClickEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnIssueFeatureClickEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContactHelpViewModel : ViewModel() {

    /**
     * The state machine starts from the ContactHelpUiState object, the same value uiState exposes
     * before any emission arrives.
     */
    private val stateMachine: StateMachine<ContactHelpUiState, ContactHelpEffect> =
        DefaultStateMachine(
            machineName = "ContactHelpViewModel",
            initialValue = { ContactHelpUiState },
        )

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event, and an event emitted while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<ContactHelpEvent>()
    val event: SharedFlow<ContactHelpEvent> = _event.asSharedFlow()

    /**
     * WhileSubscribed(5_000) keeps the upstream flow running for five seconds after the last
     * collector leaves, so a quick resubscription reuses it instead of restarting it.
     */
    val uiState: StateFlow<ContactHelpUiState> = stateMachine.createState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = ContactHelpUiState,
        )

    fun onForumClick() {
        viewModelScope.launch {
            stateMachine.send(
                effect = OnForumClickEffect { url ->
                    _event.emit(ContactHelpEvent.OpenBrowser(url))
                },
            )
        }
    }

    fun onIssueFeatureClick() {
        viewModelScope.launch {
            stateMachine.send(
                effect = OnIssueFeatureClickEffect { url ->
                    _event.emit(ContactHelpEvent.OpenBrowser(url))
                },
            )
        }
    }

    fun onIssueBugClick() {
        viewModelScope.launch {
            stateMachine.send(
                effect = OnIssueBugClickEffect { url ->
                    _event.emit(ContactHelpEvent.OpenBrowser(url))
                },
            )
        }
    }

    fun onLogClick() {
        viewModelScope.launch {
            _event.emit(ContactHelpEvent.GoLog)
        }
    }

    fun onBackClick() {
        viewModelScope.launch {
            _event.emit(ContactHelpEvent.GoBack)
        }
    }
}
