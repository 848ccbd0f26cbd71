/*
 * Renders an expandable card: a clickable header row with a chevron icon, followed by body content
 * that is composed only while the given AccordionState reports isExtended. A header click only
 * forwards to onClick, so the caller decides whether the state changes. The chevron angle and the
 * card size both animate when isExtended flips. rememberAccordionState supplies a default state
 * kept across recompositions, and the preview shows the expanded form.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

private const val ANIMATION_LABEL = "CardAccordAnimation"

@Composable
fun CardAccordion(
    header: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: AccordionState = rememberAccordionState(),
    content: @Composable () -> Unit,
) {
    // The target is 0 degrees when extended and 180 when collapsed, so the up arrow points up when
    // open and down when closed; a change animates between the two instead of jumping.
    val progressDegree: Float by animateFloatAsState(
        targetValue = 0f.takeIf { state.isExtended } ?: 180f,
        label = ANIMATION_LABEL,
    )
    Card(
        onClick = {},
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth(),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = { onClick() },
                    ).padding(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    header()
                }
                Icon(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.onSurface, RoundedCornerShape(100))
                        .padding(8.dp)
                        .rotate(progressDegree),
                    imageVector = Icons.Default.KeyboardArrowUp,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSecondary,
                )
            }

            // When collapsed, the content is not composed at all rather than merely hidden.
            if (state.isExtended) {
                content()
            }
        }
    }
}

@Composable
fun rememberAccordionState(initialVisibility: Boolean = false): AccordionState =
    remember {
        AccordionState(initialVisibility)
    }

@Suppress("unused")
@Composable
@Preview
private fun CardAccordionPreview() {
    AppTheme {
        // Passing true starts the preview expanded, so the content is visible.
        CardAccordion(
            header = {
                Text(
                    text = "Presentation",
                    style = MaterialTheme.typography.headlineMedium,
                )
            },
            onClick = {},
            content = {
                Text(
                    text = "content",
                    style = MaterialTheme.typography.labelSmall,
                )
            },
            state = rememberAccordionState(true),
        )
    }
}
