package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState

/** An action that reduces the instance selection screen state. */
interface InstanceSelectionAction : Action<InstanceSelectionUiState>
