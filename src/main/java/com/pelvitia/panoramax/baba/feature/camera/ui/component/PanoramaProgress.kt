/*
 * Draws a 60 dp white ring filled by the ratio of shots captured to total shots, with the count as
 * text in its center. The whole box carries one spoken label.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Progress of a panorama being recorded: a ring filled by shotsCaptured out of totalShots, with
 * the count in its middle.
 */
@Composable
fun PanoramaProgress(
    shotsCaptured: Int,
    totalShots: Int,
    modifier: Modifier = Modifier,
) {
    // Switches to the done label once shotsCaptured reaches totalShots. For example, 8 of 8 reads
    // as done and 7 of 8 as in progress.
    val label = stringResource(
        if (shotsCaptured >= totalShots) R.string.camera_panorama_done else R.string.camera_panorama_progress,
    )
    Box(
        modifier = modifier
            .size(60.dp)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        // The progress is the plain ratio, so 3 of 8 fills 0.375 of the ring.
        CircularProgressIndicator(
            progress = { shotsCaptured.toFloat() / totalShots },
            modifier = Modifier.size(60.dp),
            color = Color.White,
        )
        Text(text = "$shotsCaptured/$totalShots", color = Color.White)
    }
}
