/*
 * Renders one selectable instance entry: a 48 dp logo fetched from the model's logo value, with a
 * warning icon shown if loading fails, then the instance name above a fixed prompt, then a
 * trailing arrow. InstanceTeaser only fills the logo, content and action slots of
 * InstanceTeaserLayout and passes the caller's modifier and onClick through unchanged.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.InstanceTeaserUiModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * The caller's modifier goes only to InstanceTeaserLayout, while the logo starts from a fresh
 * Modifier, so outer sizing never changes the fixed 48 dp logo.
 */
@Composable
fun InstanceTeaser(
    instanceTeaserUiModel: InstanceTeaserUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    InstanceTeaserLayout(
        logo = {
            AsyncImage(
                model = instanceTeaserUiModel.logo,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                error = {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null
                    )
                }
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // FontWeight.Bold overrides the weight from titleMedium.
                Text(
                    text = instanceTeaserUiModel.name,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // This line is the same string resource for every instance and does not depend on
                // the model.
                Text(
                    text = stringResource(id = R.string.login_step_instance_selection),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        modifier = modifier,
        action = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        },
        onClick = onClick
    )
}

/**
 * The preview shows one teaser with a no-op click inside AppTheme, so theme colours and typography
 * apply.
 */
@Preview
@Composable
private fun InstanceTeaserPreview() {
    AppTheme {
        Column() {
            InstanceTeaser(
                instanceTeaserUiModel = InstanceTeaserUiModel(
                    name = "Openstreetmap",
                    logo = "https://www.openstreetmap.org/assets/logo-2b3a3da0e725ddb1bef7f8fb5ea6c0831934bc373feb35ca2e3329b1c921978e.svg",
                ),
                onClick = {}
            )
        }

    }
}
