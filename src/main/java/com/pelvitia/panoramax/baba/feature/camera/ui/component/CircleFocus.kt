package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Animated circle focus displayed at the tap location.
 *
 * Scales down from 1.5x to 1x over 300ms with a linear out slow in easing on first composition.
 *
 * @param modifier Modifier to be applied to the composable.
 * @param tapSize Size of the circle representing the tap area. Defaults to 64.dp.
 * @param borderStroke Border stroke representing the tap border. Default to 2.dp.
 */
@Composable
fun CircleFocus(
    modifier: Modifier = Modifier,
    tapSize: Dp = 64.dp,
    borderStroke: BorderStroke = BorderStroke(2.dp, Color.White),
) {
    val scaleAnim by scaleAsState()

    // The caller's modifier is chained after size, so a size it sets cannot override tapSize.
    // Scale and border apply to the tapSize box.
    Box(
        modifier = Modifier
            .size(tapSize)
            .scale(scaleAnim)
            .border(borderStroke, CircleShape)
            .then(modifier),
    )
}

@Composable
private fun scaleAsState(
    initialValue: Float = 1.5f,
    targetValue: Float = 1f,
    animationSpec: AnimationSpec<Float>? = null,
): State<Float> {
    // This holds the target given to animateFloatAsState. Starting at initialValue makes the
    // animation's first value 1.5.
    val scaleValue = remember { mutableStateOf(initialValue) }

    // This runs after the first composition, and switching the target from 1.5 to 1 starts the
    // tween. When the key becomes 1, the effect relaunches but writes the same value, so nothing
    // more happens.
    LaunchedEffect(scaleValue.value) {
        scaleValue.value = targetValue
    }

    // The default tween lasts 300ms. A supplied animationSpec replaces it entirely, easing
    // included.
    return animateFloatAsState(
        scaleValue.value,
        animationSpec ?: tween(
            easing = LinearOutSlowInEasing,
        ),
    )
}

@Preview
@Composable
private fun CircleFocusPreview() {
    AppTheme {
        CircleFocus()
    }
}
