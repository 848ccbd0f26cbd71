/*
 * A map location plus an Int token; differing tokens make instances unequal.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng

data class CameraTargetUiModel(
    val location: LatLng,
    val token: Int,
)
