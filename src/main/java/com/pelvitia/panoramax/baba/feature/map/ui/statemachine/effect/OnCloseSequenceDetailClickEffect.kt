package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdatePhotoSelectedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Effect executed when close button on sequence detail panel is clicked */
data object OnCloseSequenceDetailClickEffect : MapEffect {
  /**
   * Reads nothing from state and emits one single-action list, then completes; being a cold flow,
   * each collection emits it again.
   */
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    // Clear selected photo (closes the sequence detail panel)
    emit(listOf(UpdatePhotoSelectedAction(null)))
  }
}
