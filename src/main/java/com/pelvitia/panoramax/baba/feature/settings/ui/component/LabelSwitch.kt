/*
 * Shows a settings row with a text label beside a Material 3 switch; the caller owns the checked
 * state and gets each toggle through the callback.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A null fontWeight leaves the weight set by style in place.
 */
@Composable
fun LabelSwitch(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontWeight: FontWeight? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label all width the switch leaves, so the switch keeps its size at
        // the row's end.
        Text(
            text = label,
            modifier = Modifier.weight(weight = 1f).padding(end = 4.dp),
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            style = style,
        )
        // Toggling only calls onCheckedChange; the switch moves once the caller passes the new
        // checked value.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * Renders in light and dark themes; the empty callback keeps the switch on.
 */
@PreviewLightDark
@Composable
private fun LabelSwitchPreview() {
    AppTheme {
        LabelSwitch(label = "Label", checked = true, onCheckedChange = {})
    }
}
