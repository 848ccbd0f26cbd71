/*
 * Copies the login UI state with token replaced by the carried string, which is stored without
 * checking or trimming.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState

internal data class UpdateTokenAction(
    val token: String,
) : LoginAction {

    override fun reduce(state: LoginUiState): LoginUiState = state.copy(
        token = token,
    )
}
