package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A specific icon button used to exit fullscreen mode.
 *
 * It uses a semi-transparent scrim color as its container color.
 *
 * @param onClick Callback invoked when the button is clicked.
 * @param modifier Modifier to be applied to the button.
 */
@Composable
fun IconFullscreenExitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A scrim color at 0.3 alpha keeps the icon readable over whatever fills the screen while
    // letting that content show through.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
            ),
    ) {
        Icon(
            imageVector = Icons.Default.ExitToApp,
            contentDescription = "exit",
        )
    }
}

@Preview
@Composable
private fun IconFullscreenExitButtonPreview() {
    // Wrapped in AppTheme so MaterialTheme.colorScheme.scrim resolves to the app's scheme.
    AppTheme {
        IconFullscreenExitButton(onClick = {})
    }
}
