/*
 * Adds the sequence detail destination to a navigation graph and passes the caller's navigation
 * callbacks to its screen.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * goMapToLinkPhoto defaults to a no-op, so a caller that omits it gets no navigation when the
 * screen asks for the map.
 */
fun NavGraphBuilder.sequenceDetailNavGraph(
    goLogin: () -> Unit,
    goBack: () -> Unit,
    goMapToLinkPhoto: () -> Unit = {},
) {
    // Each offset lambda returns the full width, so the screen enters from and leaves toward the
    // right edge on both push and pop.
    composable<SequenceDetailDestination>(
        enterTransition = {
            slideInHorizontally(initialOffsetX = { it })
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { it })
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { it })
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { it })
        }
    ) {
        SequenceDetailScreen(
            goBack = goBack,
            goLogin = goLogin,
            goMapToLinkPhoto = goMapToLinkPhoto,
        )
    }
}
