/*
 * Adapts a flow of optional sequences into a flow of effects, one effect for each upstream value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnLastCurrentSequenceReceivedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A null sequence still yields an effect, built through uiEffect.
 */
internal fun CameraViewModel.effectsFlow(
    source: Flow<Sequence?>,
): Flow<OnLastCurrentSequenceReceivedEffect> =
    source.map { sequence -> uiEffect(sequence) }
