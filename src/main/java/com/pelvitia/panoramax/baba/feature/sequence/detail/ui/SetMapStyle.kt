package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel

internal suspend fun SequenceDetailViewModel.setMapStyle(mapStyle: MapStyleUiModel) {
    // Explicit invoke resolves to the view model's setMapStyle property, not this same-named
    // extension.
    setMapStyle.invoke(mapStyle.toDomain())
}
