package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState

/**
 * An [Action] that reduces the sequence detail state.
 */
interface SequenceDetailAction : Action<SequenceDetailUiState>
