/*
 * Saves the token from the login state through the injected function and emits one action list: an
 * empty list after the success callback, or a token-error dialog update on failure.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.LoginAction
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnSaveTokenEffect(
  val saveToken: suspend (token: String) -> Result<Unit>,
  val saveSuccess: suspend () -> Unit,
) : LoginEffect {
  override fun execute(state: LoginUiState): Flow<List<LoginAction>> = flow {
    val result = saveToken(state.token)
    // Success means the Result holds no exception, and saveSuccess finishes before the empty list
    // is emitted.
    if (result.exceptionOrNull() == null) {
      saveSuccess()
      emit(emptyList())
    } else {
      emit(listOf(UpdateDialogStateAction(LoginDialogState.TokenError)))
    }
  }
}
