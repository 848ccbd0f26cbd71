/*
 * Draws the empty state of the sequences list: a centred title and subtitle from core UI strings,
 * then a forever-looping camera Lottie animation from this feature's raw resources, shown only
 * when its box is offered enough height, so short layouts keep just the texts.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SequencesEmpty(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize comes before the paddings, so the 48.dp top and 16.dp side insets sit inside the
    // full area rather than shrinking it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 48.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.sequences_empty_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(id = R.string.sequences_empty_subtitle),
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // The imported R is core UI's, so the feature module's R is written out in full for the
        // raw camera animation; the composition is loaded asynchronously.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(com.pelvitia.panoramax.baba.feature.sequences.ui.R.raw.camera)
        )
        // progress is read inside the lambda passed to LottieAnimation, so the read happens there
        // rather than in this composable's body.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )

        // The animation is only shown when there is enough vertical room for it
        BoxWithConstraints {
            // For example, 280.dp of offered height hides the animation, while 400.dp shows it at
            // 200.dp tall below a 24.dp gap.
            if (maxHeight > 300.dp) {
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .height(200.dp),
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun SequencesEmptyPreview() {
    AppTheme {
        SequencesEmpty()
    }
}
