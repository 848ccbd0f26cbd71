/*
 * Loads one photo for a marker selection and turns the outcome into map state actions. The loader
 * gets the owner flag, sequence id and photo id in that order, and the given state is not read.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoResult
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdatePhotoSelectedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnMarkerPhotoSelectionEffect(
    private val isUserOwner: Boolean,
    private val sequenceId: String,
    private val photoId: String,
    private val loadPhoto: suspend (Boolean, String, String) -> GetPhotoResult,
    private val onUnableToGetPhoto: suspend () -> Unit,
) : MapEffect {
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        val actions = mutableListOf<MapAction>()

        when (val result = loadPhoto(isUserOwner, sequenceId, photoId)) {
            // On error only the callback runs and nothing is added, so the flow still emits once,
            // with an empty list.
            GetPhotoResult.Error -> onUnableToGetPhoto()
            is GetPhotoResult.Success -> actions.add(
                UpdatePhotoSelectedAction(
                    photo = result.photo.toUiModel(sequenceId, isUserOwner),
                ),
            )
        }

        emit(actions.toList())
    }
}
