/*
 * Immutable snapshot of everything the map screen shows: map style, active layers, signed-in user,
 * loaded sequences, selected photo, location flags and the open dialog.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.SequenceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Updates are made with copy(), and the generated equals lets two states be compared field by
 * field; the collection fields use read-only immutable types.
 */
data class MapUiState(
    val mapStyle: MapStyleUiModel,
    val mapLayers: ImmutableSet<MapLayerUiModel>,
    val userId: String?,
    val userInstanceUrl: String?,
    val sequences: ImmutableList<SequenceUiModel>,
    val photoSelected: PhotoUiModel?,
    val isLocationTracking: Boolean,
    val gpsEnabled: Boolean,
    val dialogState: MapDialogState,
) {
    companion object{
        /**
         * Initial state with the LIBERTY style, no layers, user, sequences or selected photo, and
         * the dialog closed; isLocationTracking starts true while gpsEnabled starts false, so the
         * two flags are set independently.
         */
        fun start():MapUiState = MapUiState(
            mapStyle = MapStyleUiModel.LIBERTY,
            mapLayers = persistentSetOf(),
            userId = null,
            userInstanceUrl = null,
            sequences = persistentListOf(),
            photoSelected = null,
            isLocationTracking = true,
            gpsEnabled = false,
            dialogState = MapDialogState.Closed,
        )
    }
}
