/*
 * Holds two reusable composable lambdas: one draws the outlined content-copy icon with a localized
 * content description, and the other renders ContentCopyButton.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvitia.panoramax.baba.core.ui.R

internal val lambdaContentCopyIcon: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.ContentCopy,
        stringResource(R.string.common_back_navigation_button_a11y)
    )
}

internal val lambdaContentCopyButton: @Composable () -> Unit = {
    ContentCopyButton(onClick = {})
}
