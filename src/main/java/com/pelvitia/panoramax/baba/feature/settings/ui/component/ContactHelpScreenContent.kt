/*
 * Builds a help-and-contact screen: a top bar with a back button, a scrollable list of four
 * tappable cards, and the app version shown below the list when one is available. Every action is
 * passed in as a callback, so the screen keeps no state of its own beyond a remembered list
 * builder. A preview renders the screen in light and dark themes.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.extension.getVersionName
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.R

/**
 * Each card sends its tap to the matching callback, and onBackClick is wired only to the top bar's
 * navigation icon. The opt-in is needed because TopAppBar is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactHelpScreenContent(
    onForumClick: () -> Unit,
    onIssueFeatureClick: () -> Unit,
    onIssueBugClick: () -> Unit,
    onLogClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Setting contentWindowInsets to the status bar only means innerPadding does not include the
    // bottom navigation bar, so the version label below pads for that bar itself.
    Scaffold(
        modifier = modifier.navigationBarsPaddingEnd(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.settings_contact_help_topbar)) },
                navigationIcon = {
                    BackNavigationIconButton(onBackClick)
                },
            )
        },
        contentWindowInsets = WindowInsets.statusBars,
    ) { innerPadding ->
        val lazyListBuilder: LazyListScope.() -> Unit = remember(onForumClick, onIssueFeatureClick, onIssueBugClick, onLogClick) {
            {
                // The builder is remembered with the four card callbacks as keys, so the lambda is
                // rebuilt only when one of them changes; onBackClick is not a key because the list
                // never uses it.
                item {
                    CardLayout(
                        title = { Text(text = stringResource(id = R.string.settings_forum)) },
                        body = { Text(text = stringResource(id = R.string.contact_help_forum_body)) },
                        onClick = onForumClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                item {
                    CardLayout(
                        title = { Text(text = stringResource(id = R.string.settings_issue_feature)) },
                        body = { Text(text = stringResource(id = R.string.contact_help_issue_feature_body)) },
                        onClick = onIssueFeatureClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                item {
                    CardLayout(
                        title = { Text(text = stringResource(id = R.string.settings_issue_bug)) },
                        body = { Text(text = stringResource(id = R.string.contact_help_issue_bug_body)) },
                        onClick = onIssueBugClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The log card is the last of the four items, so it sits just above the 92 dp
                // bottom padding.
                item {
                    CardLayout(
                        title = { Text(text = stringResource(id = R.string.settings_log)) },
                        body = { Text(text = stringResource(id = R.string.contact_help_log_body)) },
                        onClick = onLogClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        // The Column splits the height: the list takes all the space left over through its weight,
        // and the version label below it keeps its natural height.
        Column(
            modifier = Modifier
                .padding(paddingValues = innerPadding)
                .fillMaxSize(),
        ) {
            // The 12 dp spacing goes only between cards, while the 92 dp bottom padding leaves
            // empty scroll room after the last card.
            LazyColumn(
                modifier = Modifier.weight(weight = 1f),
                contentPadding =
                    PaddingValues(
                        start = 6.dp,
                        top = 0.dp,
                        end = 6.dp,
                        bottom = 92.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = lazyListBuilder,
            )
            val context = LocalContext.current
            // getVersionName's result can be null; in that case no label is drawn and the weighted
            // list fills the whole column.
            val version = context.getVersionName()
            if (version != null) {
                // navigationBarsPadding keeps the label clear of the system navigation bar, which
                // the Scaffold's status-bar-only insets do not cover.
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(4.dp)
                            .navigationBarsPadding(),
                    text = version,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * PreviewLightDark renders two previews, one light and one dark, with every callback set to a
 * no-op.
 */
@PreviewLightDark
@Composable
private fun ContactHelpScreenContentPreview() {
    AppTheme {
        ContactHelpScreenContent(
            onForumClick = {},
            onIssueFeatureClick = {},
            onIssueBugClick = {},
            onLogClick = {},
            onBackClick = {},
        )
    }
}
