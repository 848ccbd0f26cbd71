package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

/** An action that reduces the settings screen state. */
interface SettingsAction : Action<SettingsUiState>
