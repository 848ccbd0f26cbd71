/*
 * Adapts a stream of PreferSdCardStorage values into a cold flow of
 * OnPreferSdCardStorageReceivedEffect, wrapping each upstream value one to one as it arrives.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnPreferSdCardStorageReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferSdCardStorageEffectFlow(
  private val upstream: Flow<PreferSdCardStorage>,
) : Flow<OnPreferSdCardStorageReceivedEffect> {
  override suspend fun collect(collector: FlowCollector<OnPreferSdCardStorageReceivedEffect>) {
    // Every collect call collects upstream again and emits in order; an upstream exception or a
    // cancellation ends it and reaches the caller.
    upstream.collect { value ->
      collector.emit(OnPreferSdCardStorageReceivedEffect(value))
    }
  }
}
