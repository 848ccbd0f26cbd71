/*
 * Serializable route to the sequences screen, carrying shared photo URIs, empty when none are
 * passed.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data class SequencesDestination(
    val sharedPhotoUris: List<String> = emptyList(),
) : Destination
