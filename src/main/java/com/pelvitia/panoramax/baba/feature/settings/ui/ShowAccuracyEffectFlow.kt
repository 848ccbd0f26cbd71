/*
 * Turns each Boolean from upstream into an OnShowAccuracyReceivedEffect, producing a cold flow
 * that keeps no state of its own.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnShowAccuracyReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowAccuracyEffectFlow(
  private val upstream: Flow<Boolean>,
) : Flow<OnShowAccuracyReceivedEffect> {
  override suspend fun collect(collector: FlowCollector<OnShowAccuracyReceivedEffect>) {
    // Values pass through unfiltered, so equal Booleans in a row each yield their own effect.
    upstream.collect { showAccuracy ->
      collector.emit(OnShowAccuracyReceivedEffect(showAccuracy))
    }
  }
}
