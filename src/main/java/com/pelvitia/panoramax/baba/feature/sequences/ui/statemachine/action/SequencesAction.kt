package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

/**
 * An [Action] that reduces the sequences list state.
 */
interface SequencesAction : Action<SequencesUiState>
