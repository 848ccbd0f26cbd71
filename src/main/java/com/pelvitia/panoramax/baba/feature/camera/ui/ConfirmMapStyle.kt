package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel

/**
 * The UI style is mapped to its domain value before being applied.
 */
internal suspend fun CameraViewModel.confirmMapStyle(mapStyle: MapStyleUiModel) {
    setMapStyle(mapStyle.toDomain())
}
