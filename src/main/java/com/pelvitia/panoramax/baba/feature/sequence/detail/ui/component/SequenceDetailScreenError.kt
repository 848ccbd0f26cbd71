/*
 * Renders the failed-load state of the sequence detail screen: a top bar with the title and a back
 * button, above a centred looping Lottie animation. screenState.reason picks the file: INTERNET
 * shows the no-network animation and every other reason shows the generic error one. The
 * composition loads asynchronously, and animateLottieCompositionAsState drives the progress that
 * LottieAnimation reads. The back button is the only control.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.ErrorReasonUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel

/**
 * The [SequenceDetailScreen] to show when the sequence could not be loaded: the title, a back
 * button and an animation telling a missing network from any other failure.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SequenceDetailScreenError(
    screenState: SequenceDetailUiState.Error,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The composition is remembered per spec, so a change of reason loads the other file. It is
    // null until loading finishes, and until then nothing is drawn.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            if (screenState.reason == ErrorReasonUiModel.INTERNET) R.raw.no_network else R.raw.error,
        ),
    )
    // IterateForever loops the animation for as long as this screen stays composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    // The Scaffold's padding is applied to the Box below, so the animation is centred in the space
    // under the top bar rather than behind it.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.sequence_detail_app_bar_title)) },
                navigationIcon = { BackNavigationIconButton(onBackClick) },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Progress is passed as a lambda, so each frame's value is read where the animation
            // draws rather than when the caller composes.
            LottieAnimation(
                composition,
                progress = { progress },
                modifier = Modifier.align(Alignment.Center).height(200.dp),
            )
        }
    }
}

/**
 * The preview uses the INTERNET reason, so it shows the no-network animation with the LIBERTY
 * style.
 */
@Preview
@Composable
private fun SequenceDetailScreenErrorPreview() {
    AppTheme {
        // AppTheme wraps the preview so that the top bar and text take the app's colours and
        // typography.
        SequenceDetailScreenError(
            screenState = SequenceDetailUiState.Error(ErrorReasonUiModel.INTERNET, MapStyleUiModel.LIBERTY),
            onBackClick = {},
        )
    }
}
