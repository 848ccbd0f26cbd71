package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState

/** An action that reduces the login screen state. */
interface LoginAction : Action<LoginUiState>
