/*
 * Holds fixed composable lambdas, each built once as a field of a single object so every use
 * shares the same instance rather than creating a new lambda on each recomposition. Four draw
 * outlined icons whose content descriptions come from string resources, three render button label
 * text, and the last renders the link panel with sample state and no-op callbacks for previewing.
 * Strings are resolved at composition time, so they follow the current configuration.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Crop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.OsmLinkUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmElementUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkStepUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkUiModel

import kotlinx.collections.immutable.persistentListOf

/**
 * Each field is initialized once, on first access to the object, and then reused by every caller.
 */
object `ComposableSingletons$OsmLinkPanelKt` {
    /**
     * Close icon described by the removal accessibility string; no tint is passed, so Icon uses
     * the surrounding content color.
     */
    internal val `lambda$_251807153`: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Close,
            stringResource(R.string.osm_link_remove_a11y),
        )
    }

    /**
     * Crop icon tinted with the primary color, read from MaterialTheme during composition so it
     * follows the active color scheme.
     */
    internal val `lambda$_902101164`: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Crop,
            stringResource(R.string.osm_link_annotate_a11y),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * The auto-mirrored help icon is flipped horizontally in right-to-left layouts.
     */
    internal val `lambda$_1510082249`: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.HelpOutline,
            stringResource(R.string.osm_link_help_a11y),
        )
    }

    /**
     * Same Close glyph as the removal icon but described with the cancel string, so screen readers
     * announce a different action.
     */
    internal val `lambda$1622596270`: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Close,
            stringResource(R.string.osm_link_cancel),
        )
    }

    /**
     * The RowScope receiver matches the content slot type of Material 3 buttons, so this label can
     * be passed directly as button content.
     */
    internal val `lambda$1893210882`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.osm_link_validate),
        )
    }

    /**
     * Button label for starting a new selection, with the same slot shape as the validate label.
     */
    internal val `lambda$1565310381`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.osm_link_new_selection),
        )
    }

    /**
     * Button label for logging in.
     */
    internal val `lambda$_785546007`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.osm_link_login),
        )
    }

    // Preview content: one candidate element and one pending link, all callbacks no-ops
    internal val `lambda$2081508593`: @Composable () -> Unit = {
        OsmLinkPanel(
            state = OsmLinkUiState.start().copy(
                step = OsmLinkStepUiModel.CHOOSING_ELEMENT,
                elements = persistentListOf(
                    OsmElementUiModel(
                        mapKey = "node/1",
                        kind = "node",
                        id = 1L,
                        name = "Borne de la mairie",
                        tagSummary = "amenity=charging_station",
                        location = LatLng(48.85, 2.35),
                        score = 12,
                        osmLinked = true,
                        icon = "charging_station",
                        true,
                    ),
                ),
                links = persistentListOf(
                    OsmLinkUiModel("node/1", "Borne de la mairie", 2),
                ),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
