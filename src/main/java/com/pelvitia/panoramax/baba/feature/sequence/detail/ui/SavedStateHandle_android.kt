/*
 * Rebuilds the sequence detail route from saved state; the type map is empty because its fields
 * are only a Boolean and a String.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

fun SavedStateHandle.toSequenceDetailDestination(): SequenceDetailDestination =
    toRoute<SequenceDetailDestination>(typeMap = mapOf())
