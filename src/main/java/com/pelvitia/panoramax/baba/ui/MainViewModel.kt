/*
 * Exposes screen state produced by a state machine that starts from MainUiState.start and reacts
 * to effects: hand-mode values stream in as effects mapped from the use case's flow, while
 * shared-photo updates and clears are sent as single effects.
 */
package com.pelvitia.panoramax.baba.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.domain.usecase.ObserveHandModeUseCase
import com.pelvitia.panoramax.baba.ui.statemachine.effect.MainEffect
import com.pelvitia.panoramax.baba.ui.statemachine.effect.OnHandModeReceivedEffect
import com.pelvitia.panoramax.baba.ui.statemachine.effect.OnSharedPhotosClearEffect
import com.pelvitia.panoramax.baba.ui.statemachine.effect.OnSharedPhotosReceivedEffect
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(
    observeHandMode: ObserveHandModeUseCase,
) : ViewModel() {
    private val stateMachine: StateMachine<MainUiState, MainEffect> =
        DefaultStateMachine("MainViewModel", MainUiState::start)

    /**
     * WhileSubscribed(5_000L) keeps the upstream running for five seconds after the last collector
     * leaves, and the initial value repeats the state machine's start state so collectors see it
     * before any effect arrives.
     */
    val uiState: StateFlow<MainUiState> = stateMachine.createState(
        observeHandMode().map { OnHandModeReceivedEffect(it) },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), MainUiState.start())

    fun setSharedPhotos(sharedPhotoUris: List<String>) {
        viewModelScope.launch {
            stateMachine.send(OnSharedPhotosReceivedEffect(sharedPhotoUris))
        }
    }

    fun clearSharedPhotos() {
        viewModelScope.launch {
            stateMachine.send(OnSharedPhotosClearEffect)
        }
    }
}
