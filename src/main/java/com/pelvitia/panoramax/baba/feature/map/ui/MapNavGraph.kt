/*
 * Registers MapScreen as the route for MapDestination and passes the caller's camera and sequence
 * navigation callbacks through unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.mapNavGraph(
  goCamera: () -> Unit,
  goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
) {
  composable<MapDestination> {
    MapScreen(
      goCamera = goCamera,
      goSequence = goSequence,
    )
  }
}
