package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpUiState

/** An action that reduces the contact help screen state. */
interface ContactHelpAction : Action<ContactHelpUiState>
