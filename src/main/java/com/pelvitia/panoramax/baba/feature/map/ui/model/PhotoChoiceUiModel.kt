/*
 * Immutable UI value for one photo candidate: thumbnail, distance in whole meters, and selected
 * and loading flags.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

data class PhotoChoiceUiModel(
    val id: String,
    val sequenceId: String,
    val isUserOwner: Boolean,
    val thumbUrl: String,
    val distanceMeters: Int,
    val isSelected: Boolean,
    val isLoading: Boolean,
)
