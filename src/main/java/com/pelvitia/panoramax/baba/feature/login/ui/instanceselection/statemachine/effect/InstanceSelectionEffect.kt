package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState

/** An effect run by the instance selection screen's state machine. */
interface InstanceSelectionEffect : Effect<InstanceSelectionUiState>
