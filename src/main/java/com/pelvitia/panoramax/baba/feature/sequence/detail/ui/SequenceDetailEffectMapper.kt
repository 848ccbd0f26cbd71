package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SequenceDetailResult
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnMapStyleReceivedEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnSequenceDetailReceivedEffect

/** Each loaded or failed sequence reaches the state machine as one effect. */
internal fun SequenceDetailResult.toEffect(): OnSequenceDetailReceivedEffect = OnSequenceDetailReceivedEffect(this)

/** Each stored map style reaches the state machine as one effect, in its UI form. */
internal fun MapStyle.toEffect(): OnMapStyleReceivedEffect = OnMapStyleReceivedEffect(toUiModel())
