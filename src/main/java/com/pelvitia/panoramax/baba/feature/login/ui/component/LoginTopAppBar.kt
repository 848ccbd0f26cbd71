package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is required for it to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginTopAppBar(
    onCloseClick: () -> Unit,
    onClickSaveToken: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                modifier = Modifier.padding(12.dp),
                text = stringResource(R.string.login_title),
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onCloseClick,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = null,
                )
            }
        },
        actions = {
            IconButton(
                onClick = onClickSaveToken,
            ) {
                // The save action is icon-only, so this string is the only label a screen reader
                // announces for it.
                Icon(
                    imageVector = Icons.Outlined.Save,
                    contentDescription = stringResource(R.string.login_save_token_a11y),
                )
            }
        },
    )
}

@Preview
@Composable
private fun LoginTopAppBarPreview() {
    // No-op callbacks let the bar render in the preview without a host screen.
    LoginTopAppBar(
        onCloseClick = {},
        onClickSaveToken = {},
    )
}
