package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.LogUiState

/** An action that reduces the log screen state. */
interface LogAction : Action<LogUiState>
