/*
 * Shows a looping Lottie animation for the instance-selection error state: the no-network
 * animation when the reason is INTERNET, the generic error animation for any other reason. The
 * composition loads from a raw resource and is drawn centered at a fixed height.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.ErrorReasonUiModel

@Composable
internal fun InstanceCardsError(
    uiState: InstanceSelectionUiState.Error,
    modifier: Modifier = Modifier,
) {
    // Only INTERNET maps to no_network; every other reason falls back to error.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            if (uiState.reason == ErrorReasonUiModel.INTERNET) R.raw.no_network else R.raw.error,
        ),
    )
    // IterateForever makes progress restart at the end, so the animation loops while this
    // composable stays in composition.
    val lottieAnimatable = animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    // The box's TopStart alignment is overridden by the animation's own center align.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Progress is passed as a lambda, so LottieAnimation reads the current frame value itself.
        LottieAnimation(
            composition,
            progress = { lottieAnimatable.value },
            modifier = Modifier.align(Alignment.Center).height(200.dp),
        )
    }
}

@Composable
@Preview
private fun InstanceCardsErrorPreview() {
    AppTheme {
        // This preview shows only the no_network variant.
        InstanceCardsError(
            uiState = InstanceSelectionUiState.Error(reason = ErrorReasonUiModel.INTERNET),
        )
    }
}
