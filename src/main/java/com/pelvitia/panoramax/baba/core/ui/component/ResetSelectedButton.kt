/*
 * Renders a filled Material 3 button showing a close icon beside a count. Each click plays a
 * long-press haptic buzz and then runs the caller's callback. The callback is wrapped in a
 * remembered lambda, and the button gets fixed primary-container colours, a 6 dp resting elevation
 * and 8 dp side padding.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun ResetSelectedButton(
    countSelected: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current

    // Shadows the parameter so the button receives the wrapped lambda. Keying remember on both
    // onClick and haptic rebuilds the wrapper whenever either changes, so a fresh caller lambda is
    // never swapped for a stale captured one.
    val onClick =
        remember(onClick, haptic) {
            {
                // The feedback is triggered before the caller's action, so it still plays even if
                // onClick navigates away or removes this button.
                haptic.performHapticFeedback(
                    HapticFeedbackType.LongPress,
                )
                onClick()
            }
        }
    val colors =
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        )

    val elevation =
        ButtonDefaults.elevatedButtonElevation(
            defaultElevation = 6.dp,
        )

    val contentPadding = PaddingValues(horizontal = 8.dp)

    Button(modifier = modifier, onClick = onClick, colors = colors, elevation = elevation, contentPadding = contentPadding) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // With a null description, accessibility services read only the count text for this
            // button.
            Icon(
                Icons.Outlined.Close,
                contentDescription = null,
            )
            // The number is printed as-is with no formatting or clamping, so 22 shows as "22" and
            // 0 or a negative value shows unchanged.
            Text(countSelected.toString(), modifier = Modifier.padding(horizontal = 4.dp), style = MaterialTheme.typography.titleMedium)
        }
    }
}

@PreviewLightDark
@Composable
private fun ResetResetSelectedButtonPreview() {
    AppTheme {
        ResetSelectedButton(countSelected = 22, onClick = {}, modifier = Modifier)
    }
}
