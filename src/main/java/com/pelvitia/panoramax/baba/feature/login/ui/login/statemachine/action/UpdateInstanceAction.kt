/*
 * Swaps the instance model in the login UI state through copy, so the old state object stays as it
 * was.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

data class UpdateInstanceAction(
    val instanceUiModel: InstanceUiModel,
) : LoginAction {

    override fun reduce(state: LoginUiState): LoginUiState = state.copy(
        instanceUiModel = instanceUiModel,
    )
}
