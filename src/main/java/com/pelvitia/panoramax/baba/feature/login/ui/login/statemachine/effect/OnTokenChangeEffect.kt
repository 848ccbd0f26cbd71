/*
 * Turns a typed token into one emitted batch of two actions, the save-enabled flag and the token
 * itself, without reading the incoming state.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.LoginAction
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.UpdateCanSaveAction
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.UpdateTokenAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnTokenChangeEffect(
  val token: String,
) : LoginEffect {
  override fun execute(state: LoginUiState): Flow<List<LoginAction>> = flow {
    emit(
      listOf(
        UpdateCanSaveAction(token.isNotBlank()),
        UpdateTokenAction(token),
      ),
    )
  }
}
