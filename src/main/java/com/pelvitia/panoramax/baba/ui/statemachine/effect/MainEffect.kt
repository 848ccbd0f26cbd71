package com.pelvitia.panoramax.baba.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.ui.MainUiState

/** An effect of the main screen. */
interface MainEffect : Effect<MainUiState>
