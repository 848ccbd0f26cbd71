/*
 * Shows a clickable teaser for when no active instance is set, passing a server icon, a title and
 * an action label to InstanceTeaserLayout with the click handler.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun NotSelectedInstanceTeaser(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The arguments are positional, so their order must match InstanceTeaserLayout's parameters;
    // the icon's null content description marks it as decorative.
    InstanceTeaserLayout(
        { Icon(imageVector = Icons.Default.Dns, contentDescription = null) },
        { Text(text = stringResource(R.string.auth_active_instance_not_set_title)) },
        modifier,
        { Text(text = stringResource(R.string.auth_active_instance_not_set_action)) },
        onClick,
    )
}

@Preview
@Composable
private fun NotSelectedInstanceTeaserPreview() {
    AppTheme {
        // An empty handler suffices because the preview only renders.
        NotSelectedInstanceTeaser(onClick = {})
    }
}
