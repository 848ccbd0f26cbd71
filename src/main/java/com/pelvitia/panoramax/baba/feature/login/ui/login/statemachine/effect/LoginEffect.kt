package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState

/** An effect run by the login screen's state machine. */
interface LoginEffect : Effect<LoginUiState>
