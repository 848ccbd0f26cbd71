package com.pelvitia.panoramax.baba.feature.camera.ui.model

/**
 * Where the next photo is located: the GPS position, a place chosen on the map, or none.
 */
sealed interface PhotoLocationUiModel
