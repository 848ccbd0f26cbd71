/*
 * Holds fixed composable content for the photo-choice sheet. The first lambda is a row slot that
 * shows the localized done label. The preview renders OsmLinkPhotoChoices with two choices from
 * the same sequence: one is selected at 0 metres, and the other is still loading at 1 metre. Its
 * click and dismiss callbacks do nothing.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoChoiceUiModel

import kotlinx.collections.immutable.persistentListOf

/**
 * [ComposableSingletonsOsmLinkPhotoChoices] composable singletons.
 *
 * Composable lambdas that capture nothing are held here once to avoid unnecessary
 * allocations.
 *
 */
internal object ComposableSingletonsOsmLinkPhotoChoices {
    /**
     * The RowScope receiver lets this fill a slot whose children are laid out in a row. It adds
     * just one Text, so the receiver goes unused. The label is resolved from resources on each
     * composition.
     */
    val lambda1087986509: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.osm_link_photo_choices_done),
        )
    }

    //region Preview

    val lambda1715478309: @Composable () -> Unit = {
        OsmLinkPhotoChoices(
            photoChoices = persistentListOf(
                PhotoChoiceUiModel(
                    id = "1",
                    sequenceId = "s",
                    isUserOwner = false,
                    thumbUrl = "",
                    distanceMeters = 0,
                    isSelected = true,
                    isLoading = false
                ),
                PhotoChoiceUiModel(
                    id = "2",
                    sequenceId = "s",
                    isUserOwner = false,
                    thumbUrl = "",
                    distanceMeters = 1,
                    isSelected = false,
                    isLoading = true
                ),
            ),
            onPhotoClick = { },
            onDismiss = { },
        )
    }

    //endregion
}
