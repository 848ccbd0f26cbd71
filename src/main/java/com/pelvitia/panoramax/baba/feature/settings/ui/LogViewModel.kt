/*
 * Holds the log screen's state and its one-off navigation events. Collecting uiState fetches the
 * logs, wraps them as an effect and feeds them to the state machine. Back clicks go out through
 * event.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.GetLogsUseCase
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.LogEffect
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLogsReceivedEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LogViewModel(
    getLogs: GetLogsUseCase,
) : ViewModel() {

    /**
     * Starts from LogUiState.start(), the same value that stateIn below uses as its initial value.
     */
    private val stateMachine: StateMachine<LogUiState, LogEffect> = DefaultStateMachine(machineName = "LogViewModel") { LogUiState.start() }

    /**
     * With no replay or buffer, emit suspends until collectors take the event, and an event sent
     * while nobody collects is lost.
     */
    private val _event: MutableSharedFlow<LogEvent> = MutableSharedFlow()
    val event: SharedFlow<LogEvent> = _event.asSharedFlow()

    val uiState: StateFlow<LogUiState> = with(stateMachine) {
        // getLogs runs only when the flow is collected. WhileSubscribed(5000) stops collection
        // five seconds after the last collector leaves, so a later collector fetches the logs
        // again.
        createState(flow { emit(getLogs()) }.map { OnLogsReceivedEffect(it) })
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = LogUiState.start(),
    )

    fun onBackClick() {
        viewModelScope.launch {
            _event.emit(LogEvent.GoBack)
        }
    }
}
