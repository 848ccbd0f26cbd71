package com.pelvitia.panoramax.baba.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.ui.MainUiState

/** An action that reduces the main screen state. */
interface MainAction : Action<MainUiState>
