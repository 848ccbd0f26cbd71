/*
 * Drives the instance selection screen. Instances observed from a use case become
 * OnInstanceReceivedEffect values fed to a state machine, whose state is shared as a StateFlow
 * starting at Loading and kept running for 5 seconds after the last collector leaves. A selection
 * is sent to the same machine as an effect with a callback that stores the chosen instance, and
 * back navigation goes out as a one-shot event.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.ObserveInstancesUseCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.SetInstanceUseCase
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect.InstanceSelectionEffect
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect.OnInstanceReceivedEffect
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect.OnInstanceSelectedEffect
import com.pelvitia.panoramax.baba.feature.login.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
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

class InstanceSelectionViewModel(
    observeInstances: ObserveInstancesUseCase,
    private val setInstance: SetInstanceUseCase
) : ViewModel() {

    /* STATE MACHINE */
    private val stateMachine: StateMachine<InstanceSelectionUiState, InstanceSelectionEffect> =
        DefaultStateMachine<InstanceSelectionUiState, InstanceSelectionEffect>(
            "InstanceSelectionViewModel",
            { InstanceSelectionUiState.Loading }
        )

    /* SINGLE EVENT */
    private val _event = MutableSharedFlow<InstanceSelectionEvent>()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    val event: SharedFlow<InstanceSelectionEvent> = _event.asSharedFlow()

    /* UI STATE */
    val uiState: StateFlow<InstanceSelectionUiState> = stateMachine.createState(
        observeInstances().map { OnInstanceReceivedEffect(it) }
    ).stateIn(
            scope = viewModelScope.coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = InstanceSelectionUiState.Loading
        )

    /* METHODS */
    fun onInstanceSelected(instanceUiModel: InstanceUiModel) {
        viewModelScope.coroutineScope.launch {
            // The callback maps whatever model it receives to the domain type before calling
            // setInstance, and the state machine decides when it runs.
            stateMachine.send(OnInstanceSelectedEffect(instanceUiModel) { setInstance(it.toDomain()) })
        }
    }

    fun onBack() {
        // A coroutine is launched because emit can suspend while collectors are busy.
        viewModelScope.coroutineScope.launch {
            _event.emit(InstanceSelectionEvent.GoBack)
        }
    }

}
