package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.settings.ui.LogUiState

/** An effect run by the log screen's state machine. */
interface LogEffect : Effect<LogUiState>
