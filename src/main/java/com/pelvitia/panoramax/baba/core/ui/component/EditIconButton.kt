/*
 * Provides an edit icon button that plays a confirm haptic before it runs the caller's click
 * handler. It uses a fixed, localized content description and comes with a themed preview.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun EditIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    // Unlike DeleteIconButton, it keeps the default IconButton colors and uses a Confirm haptic
    // rather than Reject.
    IconButton(
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.Confirm)
            onClick()
        },
        modifier = modifier,
    ) {
        // The content description comes from the edit string resource, so callers cannot override
        // it or clear it.
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(id = R.string.edit),
        )
    }
}

@Preview
@Composable
private fun EditIconButtonPreview() {
    AppTheme {
        EditIconButton(
            onClick = {},
        )
    }
}
