/*
 * Holds shared composable lambdas for a direction dialog: labels for its confirm and cancel
 * buttons, and a preview that renders DirectionDialog with fixed sample values. As top-level vals,
 * each lambda is created once and reused wherever it is passed.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint

/**
 * Confirm label: align(CenterVertically) needs the RowScope receiver, so this only works as
 * content of a Row-based slot such as a button's, while textAlign centers wrapped lines within the
 * text itself.
 */
internal val confirmButtonContent: @Composable RowScope.() -> Unit =
        {
                Text(
                        text = stringResource(
                                        R.string.sequence_detail_update_photo_direction_dialog_confirm,
                                ),
                        modifier = Modifier.align(alignment = Alignment
                                                    .CenterVertically),
                        textAlign = TextAlign.Center,
                )
        }

/**
 * Cancel label draws in the current theme's error color and, unlike the confirm label, sets no
 * textAlign.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit =
        {
                Text(
                        text = stringResource(
                                        R.string.sequence_detail_update_photo_direction_dialog_cancel,
                                ),
                        modifier = Modifier.align(alignment = Alignment
                                                    .CenterVertically),
                        color = MaterialTheme.colorScheme.error,
                )
        }

/**
 * Sample values are direction 45.0f at MapPoint(0.0, 0.0); both callbacks ignore their input.
 */
internal val directionDialogPreview: @Composable () -> Unit =
        {
                val mapPoint: MapPoint =
                    MapPoint(0.0, 0.0)
                DirectionDialog(
                        onDirectionChanged = { },
                        onDismissRequest = { },
                        direction = 45.0f,
                        location = mapPoint,
                )
        }
