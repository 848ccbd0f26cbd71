/*
 * Shows the current layout direction's label beside a toggle button that flips between LTR and
 * RTL. It holds no state: the caller passes the current model, gets the opposite one through the
 * callback, and the row only changes once the caller recomposes with that value.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.extension.imageVector
import com.pelvitia.panoramax.baba.feature.settings.ui.extension.stringResId
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel.LTR
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel.RTL

@Composable
fun LayoutDirectionToggle(
    layoutDirectionUiModel: LayoutDirectionUiModel,
    onLayoutDirectionChanged: (LayoutDirectionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label all the width the button leaves, and Ellipsis cuts a long
        // label instead of pushing the button off the row.
        Text(
            text = stringResource(layoutDirectionUiModel.stringResId),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            overflow = TextOverflow.Ellipsis,
        )

        // The button shows as checked only for RTL. The checked value passed to onCheckedChange is
        // ignored, and the opposite of the current model is computed instead.
        FilledIconToggleButton(
            checked = layoutDirectionUiModel == RTL,
            onCheckedChange = {
                val newModel = when (layoutDirectionUiModel) {
                    LTR -> RTL
                    RTL -> LTR
                }
                onLayoutDirectionChanged(newModel)
            },
        ) {
            Icon(imageVector = layoutDirectionUiModel.imageVector, contentDescription = null)
        }
    }
}

/**
 * The preview shows the unchecked LTR state with a no-op callback, so tapping its button changes
 * nothing.
 */
@Preview
@Composable
private fun LayoutDirectionTogglePreview() {
    AppTheme {
        Surface {
            LayoutDirectionToggle(
                layoutDirectionUiModel = LTR,
                onLayoutDirectionChanged = {},
                modifier = Modifier.padding(AppTheme.sizes.medium),
            )
        }
    }
}
