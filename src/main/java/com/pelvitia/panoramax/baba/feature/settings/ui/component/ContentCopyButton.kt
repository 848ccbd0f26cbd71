package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Icon button that reports a copy request; what is copied is left to onClick.
 */
@Composable
fun ContentCopyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Outlined.ContentCopy, stringResource(android.R.string.copy))
    }
}
