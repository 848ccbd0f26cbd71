/*
 * Draws a clickable icon for one TimerValue, taking both its image and its accessibility label
 * from that value. A click passes the same value back, so one callback can be shared by several
 * icons. Selection changes only the tint, and enabled is forwarded to IconButton.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Icon button for a timer value; a click reports that value through [onTimerClick].
 */
@Composable
fun TimerIcon(
    timerValue: TimerValue,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = true,
    onTimerClick: (TimerValue) -> Unit,
) {
    // Both containers stay transparent, and the disabled tint repeats the enabled rule, so
    // disabling a button does not change its look. For example, a selected, disabled icon is still
    // tinted onPrimaryContainer.
    val iconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = Color.Transparent,
        contentColor = if (selected) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.secondary
        },
        disabledContainerColor = Color.Transparent,
        disabledContentColor = if (selected) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.secondary
        },
    )

    // The button never flips selected itself; the caller must recompose it with new flags after
    // handling the click.
    IconButton(
        onClick = { onTimerClick(timerValue) },
        modifier = modifier,
        enabled = enabled,
        colors = iconButtonColors,
    ) {
        // A size of 32 dp replaces the icon's default 24 dp inside the button. The description
        // lets screen readers announce which timer is offered.
        Icon(
            imageVector = timerValue.imageVector,
            contentDescription = stringResource(timerValue.descriptionResId),
            modifier = Modifier.size(32.dp),
        )
    }
}

@Preview
@Composable
private fun TimerIconPreview() {
    AppTheme {
        // Relies on the defaults, so the preview shows the enabled, selected tint only.
        TimerIcon(
            timerValue = TimerValue.ONE,
            onTimerClick = {},
        )
    }
}
