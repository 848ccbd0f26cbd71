/*
 * Serializable navigation route to the sequence detail screen, carrying the sequence id and an
 * ownership flag.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data class SequenceDetailDestination(
    val isUserOwner: Boolean,
    val sequenceId: String,
) : Destination
