/*
 * Reduces the login UI state to a copy whose dialogState is replaced by the carried value, with
 * other fields unchanged.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState

internal data class UpdateDialogStateAction(
    val dialogState: LoginDialogState,
) : LoginAction {

    override fun reduce(state: LoginUiState): LoginUiState = state.copy(
        dialogState = dialogState,
    )
}
