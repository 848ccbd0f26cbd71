/*
 * Closes the login dialog: execute ignores the state and emits one list whose only action sets the
 * dialog to Closed.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.LoginAction
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.UpdateDialogStateAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnDismissDialogEffect : LoginEffect {
    /**
     * The flow is cold: each collection emits the list once, then completes.
     */
    override fun execute(state: LoginUiState): Flow<List<LoginAction>> = flow {
        emit(listOf(UpdateDialogStateAction(dialogState = LoginDialogState.Closed)))
    }
}
