/*
 * Holds fixed composable lambdas for the contact-and-help settings screen: a top bar title, an
 * icon and a title for each of four entries (forum, feature request, bug report, log), and a
 * preview that draws ContactHelpScreenContent. Each lambda is built once at top level and reads
 * its text from string resources when composed, so the text follows the current locale.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.icons.Overview

internal val topBarTitle: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.settings_contact_help_topbar))
}

/**
 * These icons get a null content description, so accessibility services treat them as decorative
 * and rely on the title text next to them.
 */
internal val forumIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Default.Forum, null)
}

/**
 * All four titles share 12.dp padding on every side, bold weight and titleMedium style; change
 * them together to keep the entries looking alike.
 */
internal val forumTitle: @Composable () -> Unit = @Composable {
    Text(
        modifier = Modifier.padding(12.dp),
        text = stringResource(R.string.settings_forum),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val issueFeatureIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Default.EditNote, null)
}

internal val issueFeatureTitle: @Composable () -> Unit = @Composable {
    Text(
        modifier = Modifier.padding(12.dp),
        text = stringResource(R.string.settings_issue_feature),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val issueBugIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Default.BugReport, null)
}

internal val issueBugTitle: @Composable () -> Unit = @Composable {
    Text(
        modifier = Modifier.padding(12.dp),
        text = stringResource(R.string.settings_issue_bug),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Unlike the other icons, this one comes from the Outlined set imported from the core UI icons
 * package.
 */
internal val logIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Outlined.Overview, null)
}

internal val logTitle: @Composable () -> Unit = @Composable {
    Text(
        modifier = Modifier.padding(12.dp),
        text = stringResource(R.string.settings_log),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Passes five empty lambdas by position, so the preview shows the layout with every action doing
 * nothing; it must track the parameter list of ContactHelpScreenContent.
 */
internal val contactHelpScreenContentPreview: @Composable () -> Unit = @Composable {
    ContactHelpScreenContent(
        {},
        {},
        {},
        {},
        {},
    )
}
