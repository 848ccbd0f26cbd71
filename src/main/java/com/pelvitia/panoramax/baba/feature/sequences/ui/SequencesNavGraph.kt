/*
 * Registers the sequences screen under its serializable destination type, passing the three
 * navigation callbacks straight through to SequencesScreen.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.sequencesNavGraph(
    goCamera: () -> Unit,
    goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    goLogin: () -> Unit,
) {
    composable<SequencesDestination> {
        SequencesScreen(goCamera, goSequence, goLogin)
    }
}
