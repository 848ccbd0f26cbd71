package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Top app bar whose background fades in as [lazyGridState] scrolls: transparent at the top, opaque
 * once the grid has scrolled by FADE_DISTANCE or past its first row.
 */
@Composable
fun FadeTopAppBar(
    lazyGridState: LazyGridState,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    val fadeDistance = with(LocalDensity.current) { FADE_DISTANCE.toPx() }
    val alpha by remember(lazyGridState, fadeDistance) {
        derivedStateOf {
            if (lazyGridState.firstVisibleItemIndex > 0) {
                1f
            } else {
                lazyGridState.firstVisibleItemScrollOffset / fadeDistance
            }
        }
    }
    FadeTopAppBar(alpha, modifier, title, navigationIcon, actions)
}

/**
 * Top app bar whose background is drawn at [alpha], from 0 (transparent) to 1 (opaque).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FadeTopAppBar(
    alpha: Float,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = alpha.coerceIn(0f, 1f)),
        ),
    )
}

private val FADE_DISTANCE = 56.dp
