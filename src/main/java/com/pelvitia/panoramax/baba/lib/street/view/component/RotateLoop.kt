/*
 * Supplies an angle that a composable can read for a steady spin. The value comes from a
 * remembered infinite transition, so it keeps running across recompositions and stops when the
 * caller leaves the composition.
 */
package com.pelvitia.panoramax.baba.lib.street.view.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

private const val ROTATION_DURATION_MILLIS = 1000

/**
 * Angle in degrees that turns from 0 to 360 once a second, forever, at a steady speed.
 */
@Composable
internal fun rotateLoop(): Float {
    val transition = rememberInfiniteTransition(label = "rotateLoop")
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(ROTATION_DURATION_MILLIS, easing = LinearEasing), RepeatMode.Restart),
        label = "rotateLoop",
    )
    // With Restart and linear easing, the angle jumps from 360 back to 0, which is the same
    // orientation, so the turn shows no visible seam.
    return angle
}
