/*
 * Renders the settings block for the user's instance: a bold heading from a string resource, then
 * a teaser row that pairs the instance logo with its name. The logo and name come straight from
 * the InstanceUiModel and fill the logo and content slots of InstanceTeaserLayout.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.InstanceTeaserLayout
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

/**
 * The caller's modifier is applied only to the outer Column, so padding or width passed in covers
 * both the heading and the teaser.
 */
@Composable
fun UserInstance(instanceUiModel: InstanceUiModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.settings_instance_label),
            modifier = Modifier,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        // The teaser sits 12dp below the heading. Its logo has a null contentDescription, so
        // accessibility services treat it as decorative and the name text beside it identifies the
        // instance.
        InstanceTeaserLayout(
            logo = {
                AsyncImage(
                    model = instanceUiModel.logo,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    placeholder = {
                    },
                )
            },
            content = {
                Text(
                    text = instanceUiModel.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            },
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}

@Composable
private fun UserInstancePreview() {
    AppTheme {
        Column {
        }
    }
}
