/*
 * Builds a full-screen expanded view with four slots: the caller's content fills the back, a top
 * bar is pinned under the status bar, a footer is pinned to the bottom, and floating actions sit
 * at the end side just above the footer. ExpandLayout also catches system back presses and passes
 * them to onBack.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun ExpandLayout(
    onBack: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    floatingActions: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    ExpandLayoutContent(topBar, content, floatingActions, footer, modifier)
    BackHandler { onBack() }
}

@Composable
private fun ExpandLayoutContent(
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    floatingActions: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val recenterContentRef = createRef()
        val routeStatsContentRef = createRef()
        val navigationsRef = createRef()

        // Content has no constraints, so it sits at the top-start, and because it is emitted first
        // it is drawn beneath the other slots.
        content()

        Box(
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(navigationsRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            topBar()
        }

        Box(
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(recenterContentRef) {
                    // Anchors the actions to the footer's top, so a taller footer pushes them up.
                    // With an empty footer they rest at the bottom edge inside the 16dp padding.
                    bottom.linkTo(routeStatsContentRef.top)
                    end.linkTo(parent.end)
                }
        ) {
            floatingActions()
        }

        Box(
            modifier = Modifier.constrainAs(routeStatsContentRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            footer()
        }
    }
}

@Preview
@Composable
private fun ExpandLayoutPreview() {
    AppTheme {
        // Shows the layout with empty slots and a back callback that does nothing.
        ExpandLayout(onBack = {}, content = {})
    }
}
