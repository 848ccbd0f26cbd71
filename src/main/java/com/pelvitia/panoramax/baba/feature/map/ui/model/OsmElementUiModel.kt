/*
 * One map element: key, type, Long id, center and whole-meter distance, with nullable name and
 * icon and two flags.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng

data class OsmElementUiModel(
    val key: String,
    val type: String,
    val id: Long,
    val name: String?,
    val kind: String,
    val center: LatLng,
    val distanceMeters: Int,
    val isEvCharging: Boolean,
    val icon: String?,
    val isLinkedToSelection: Boolean,
)
