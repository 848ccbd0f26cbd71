package com.pelvitia.panoramax.baba.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's Material theme, light or dark after the system setting.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}

/**
 * Values of the theme read outside the Material ones.
 */
object AppTheme {
    val sizes: Sizes = Sizes()
}

/**
 * Spacing steps of the theme.
 */
class Sizes(val medium: Dp = 16.dp)
