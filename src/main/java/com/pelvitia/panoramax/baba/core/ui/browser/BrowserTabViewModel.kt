/*
 * Holds browser tab screen state built once from the navigation route in saved state, and emits a
 * back event on request. The UI state never changes after construction; onBack launches an emit
 * into a shared flow.
 */
package com.pelvitia.panoramax.baba.core.ui.browser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BrowserTabViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val browserTabDestination = savedStateHandle.toBrowserTabDestination()

    /**
     * Without replay or buffer, a GoBack emitted while no collector is active is dropped.
     */
    private val _event = MutableSharedFlow<BrowserTabEvent>()
    val event: SharedFlow<BrowserTabEvent> = _event.asSharedFlow()

    private val _uiState = MutableStateFlow(
        BrowserTabUiState(
            url = browserTabDestination.url,
            color = browserTabDestination.color,
        )
    )
    internal val uiState: StateFlow<BrowserTabUiState> = _uiState

    fun onBack() {
        viewModelScope.launch {
            _event.emit(BrowserTabEvent.GoBack)
        }
    }
}
