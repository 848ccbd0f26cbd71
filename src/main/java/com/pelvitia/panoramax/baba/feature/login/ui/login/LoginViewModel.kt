/*
 * Drives the login screen. Some user actions send effects to a state machine that produces
 * LoginUiState, and others emit one-shot LoginEvent values for the screen to act on. The selected
 * instance is observed, and each value becomes an OnInstanceReceivedEffect that feeds the state
 * machine's flow. Browser URLs are built from the instance base URL, and when that URL is null
 * nothing is emitted.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.GetInstanceBaseUrlUseCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.ObserveSelectedInstanceCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.SaveTokenUseCase
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect.LoginEffect
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect.OnInstanceReceivedEffect
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect.OnSaveTokenEffect
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect.OnTokenChangeEffect
import com.pelvitia.panoramax.baba.feature.login.ui.mapper.toUiModel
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
 * Empty string, used as the starting token in LoginUiState.start.
 */
internal val String.Companion.EMPTY: String get() = ""

/**
 * Appended to the instance base URL; the next_url query value is the percent-encoded /account
 * path.
 */
private const val URL_LOGIN = "/api/auth/login?next_url=%2Faccount"
private const val URL_ACCOUNT = "/account"

internal class LoginViewModel(
    private val saveToken: SaveTokenUseCase,
    observeSelectedInstance: ObserveSelectedInstanceCase,
    private val getInstanceBaseUrl: GetInstanceBaseUrlUseCase,
) : ViewModel() {

    private val stateMachine: StateMachine<LoginUiState, LoginEffect> = DefaultStateMachine(
        "LoginViewModel",
        { LoginUiState.start() }
    )

    /**
     * It has no replay and no buffer, so an event emitted while nothing collects is lost, and emit
     * suspends until the current collectors receive it.
     */
    private val _event = MutableSharedFlow<LoginEvent>()
    val event: SharedFlow<LoginEvent> = _event.asSharedFlow()

    /**
     * Compose state is set at once so the text field follows typing, while the state machine gets
     * the same token later in a launched coroutine.
     */
    var tokenField by mutableStateOf("")
        private set

    /**
     * Stays active for 5 seconds after the last collector leaves, so brief gaps do not restart the
     * instance observation; until then it holds LoginUiState.start().
     */
    val uiState: StateFlow<LoginUiState> = stateMachine.createState(
        observeSelectedInstance().map { instance ->
            OnInstanceReceivedEffect(instance.toUiModel())
        }
    ).stateIn(
        viewModelScope.coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        LoginUiState.start()
    )

    fun onTokenChange(token: String) {
        tokenField = token
        viewModelScope.coroutineScope.launch { stateMachine.send(OnTokenChangeEffect(token)) }
    }

    fun onBackClick() {
        viewModelScope.coroutineScope.launch {
            _event.emit(LoginEvent.GoBack)
        }
    }

    fun onSaveClick() {
        viewModelScope.coroutineScope.launch {
            // The effect gets the save use case and a callback that emits GoNext;
            // OnSaveTokenEffect decides whether and when each one is called.
            stateMachine.send(
                OnSaveTokenEffect(
                    saveToken::invoke,
                    { _event.emit(LoginEvent.GoNext) }
                )
            )
        }
    }

    fun onLoginWithOsmClick() {
        viewModelScope.coroutineScope.launch {
            val baseUrl = getInstanceBaseUrl()
            if (baseUrl != null) {
                // trimEnd removes every trailing slash, so a base URL ending in "/" or "//" and
                // one with no slash all give exactly one slash before api.
                val url = baseUrl.trimEnd('/') + URL_LOGIN
                _event.emit(LoginEvent.OpenBrowser(url))
            }
        }
    }

    fun onOpenPanoramaxAccountClick() {
        viewModelScope.coroutineScope.launch {
            val baseUrl = getInstanceBaseUrl()
            if (baseUrl != null) {
                _event.emit(LoginEvent.OpenBrowser("${baseUrl.trimEnd('/')}$URL_ACCOUNT"))
            }
        }
    }

    fun onInstanceTeaserClick() {
        viewModelScope.coroutineScope.launch {
            _event.emit(LoginEvent.GoInstanceSelection)
        }
    }

    fun onDismissDialog() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnDismissDialogEffect) }
    }

}
