package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpUiState

/** An effect run by the contact help screen's state machine. */
interface ContactHelpEffect : Effect<ContactHelpUiState>
