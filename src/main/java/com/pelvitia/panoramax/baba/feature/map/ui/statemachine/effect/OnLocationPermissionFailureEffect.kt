/*
 * Reports a failed location permission request by switching the map dialog to its
 * location-permission state; as a data object it is one shared instance with no fields, and
 * execute ignores the state it receives.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnLocationPermissionFailureEffect : MapEffect {
    override fun execute(
        state: MapUiState,
    ): Flow<List<MapAction>> =
        flow {
            emit(listOf(UpdateDialogStateAction(MapDialogState.PermissionCatchupLocation)))
        }
}
