/*
 * Defines vertical slide transitions for content entering and leaving.
 */
package com.pelvitia.panoramax.baba.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * The offset equals the full height, so content rises from below; the fade starts fully opaque, so
 * only the slide is visible.
 */
val slideInToTop: EnterTransition =
    slideInVertically { it } + fadeIn(initialAlpha = 1f)

val slideOutToBottom: ExitTransition =
    slideOutVertically { it } + fadeOut(targetAlpha = 0f)
