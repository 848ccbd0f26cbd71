/*
 * Rebuilds the SequencesDestination route object from a SavedStateHandle's stored navigation
 * arguments.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

internal fun SavedStateHandle.toSequencesDestination(): SequencesDestination =
    this.toRoute<SequencesDestination>()
