/*
 * Emits a single action setting the dialog state to Closed whenever a dismiss is requested.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Effect executed when dialog should be dismissed */
data object OnDismissDialogEffect : MapEffect {
  /**
   * The state is never read, so Closed is emitted even when no dialog is open.
   */
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    emit(listOf(UpdateDialogStateAction(MapDialogState.Closed)))
  }
}
