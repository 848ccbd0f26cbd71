package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * An icon button used to switch map styles.
 *
 * It uses the theme's background color as its container color.
 *
 * @param onClick Callback invoked when the button is clicked.
 * @param modifier Modifier to be applied to the button.
 */
@Composable
fun IconMapStyleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An opaque background container keeps the layer icon legible on top of the map.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
    ) {
        // Uses a drawable resource through painterResource rather than a Material icon vector.
        Icon(
            painter = painterResource(id = R.drawable.baseline_layers_24),
            contentDescription = "Switch map style",
        )
    }
}

@Preview
@Composable
private fun IconMapStyleButtonPreview() {
    // AppTheme makes colorScheme.background match the app's theme in the preview.
    AppTheme {
        IconMapStyleButton(onClick = {})
    }
}
