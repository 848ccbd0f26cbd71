/*
 * Draws one numbered step of a tutorial as a full-width card: a number on a circular badge, the
 * step text, and an optional trailing icon. Passing onClick makes the whole card tappable;
 * otherwise it stays static.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Une étape du tuto : pastille numérotée suivie du texte.
 * [onClick] / [icon] optionnels pour les étapes interactives.
 */
@Composable
fun TutoStep(
    step: Int,
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icon: ImageVector? = null,
) {
    // The clip comes before the optional clickable so the press ripple stays inside the card's
    // rounded shape. When onClick is null, the empty Modifier adds no click handling at all.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(CardDefaults.shape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pastille numérotée dessinée en fond.
            val bubbleColor = MaterialTheme.colorScheme.primaryContainer
            // The theme color is read into bubbleColor beforehand because the drawBehind lambda
            // runs in a DrawScope, not in composition. The circle does not affect layout, so its
            // 18dp radius can spread past the digit into the 12dp row spacing, while the 24dp
            // vertical padding sets the card's height.
            Text(
                text = "$step",
                modifier =
                    Modifier
                        .padding(vertical = 24.dp)
                        .drawBehind { drawCircle(color = bubbleColor, radius = 18.dp.toPx()) },
            )
            // weight(1f) gives the text all remaining width, which keeps any icon pinned to the
            // end edge.
            Text(
                text = text,
                modifier = Modifier.padding(12.dp).weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            if (icon != null) {
                // A null contentDescription leaves the icon out of accessibility, so the step text
                // carries the meaning.
                Icon(imageVector = icon, contentDescription = null)
            }
        }
    }
}

@Preview
@Composable
private fun TutoStepPreview() {
    AppTheme {
        // Without onClick or icon, this preview shows the static, non-interactive variant.
        TutoStep(
            step = 1,
            text = "Add your Panoramax account (panoramax.xyz) in settings",
        )
    }
}
