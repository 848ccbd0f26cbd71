/*
 * Opens the GPS settings dialog by emitting a single action that sets the dialog state to
 * GpsSettings.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Effect executed when GPS is disabled due to airplane mode */
data object OnGpsNotEnableAirplaneModeEffect : MapEffect {
  /**
   * With no fields and the state unread, every execution emits this same action.
   */
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    emit(listOf(UpdateDialogStateAction(MapDialogState.GpsSettings)))
  }
}
