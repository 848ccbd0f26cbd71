package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

/** An effect run by the settings screen's state machine. */
interface SettingsEffect : Effect<SettingsUiState>
