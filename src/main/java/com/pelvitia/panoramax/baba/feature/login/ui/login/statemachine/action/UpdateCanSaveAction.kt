/*
 * Returns a copy of the login UI state with only canSave replaced; every other field carries over
 * unchanged.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState

internal data class UpdateCanSaveAction(
    val canSave: Boolean,
) : LoginAction {

    override fun reduce(state: LoginUiState): LoginUiState = state.copy(
        canSave = canSave,
    )
}
