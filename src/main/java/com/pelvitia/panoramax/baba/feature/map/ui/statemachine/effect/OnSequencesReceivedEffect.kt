package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdatePhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateSequencesAction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect executed when sequences are received.
 *
 * Clears the selected photo when it is not published and no longer belongs
 * to one of the received sequences, then updates the sequences.
 */
data class OnSequencesReceivedEffect(
    private val sequences: ImmutableList<SequenceUiModel>,
) : MapEffect {
  override fun execute(state: MapUiState): Flow<List<Action<MapUiState>>> = flow {
    buildList{
      // A published photo stays selected even when no received sequence contains it. A missing
      // sequence, or a sequence that lacks the photo, counts as not found.
      if (state.photoSelected?.publishStatus != PhotoPublishStatusUiModel.PUBLISHED
        && sequences
          .firstOrNull { it.id == state.photoSelected?.sequenceId }
          ?.photos?.any { it.id == state.photoSelected?.id } != true)
        add(UpdatePhotoSelectedAction(null))
      // This always runs after the optional clear, so both actions go out together in one list.
      add(UpdateSequencesAction(sequences))
    }.run {
      emit(this)
    }
  }
}
