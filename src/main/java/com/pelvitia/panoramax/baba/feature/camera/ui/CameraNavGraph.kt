/*
 * Registers the camera destination in the navigation graph and passes the sequence navigation
 * callback to the camera screen.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.cameraNavGraph(
    goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
) {
    composable<CameraDestination> {
        CameraScreen(goSequence)
    }
}
