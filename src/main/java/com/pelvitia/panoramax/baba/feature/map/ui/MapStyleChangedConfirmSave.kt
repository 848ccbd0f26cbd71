package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel

/**
 * Callback bound to one style, created per request so each confirmation saves its own style.
 */
internal class MapStyleChangedConfirmSave(
    private val model: MapViewModel,
    private val mapStyle: MapStyleUiModel,
) : suspend (MapStyleUiModel) -> Unit {
    // Saves the captured style, not the one passed on confirmation.
    override suspend fun invoke(mapStyleUiModel: MapStyleUiModel) {
        model.setMapStyle(mapStyle.toDomain())
    }
}
