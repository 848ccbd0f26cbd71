/*
 * Holds a composable lambda drawing PhotoSelected with fixed values: a point at latitude 0 and
 * longitude 0, and an azimuth of 45.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint

internal val photoSelectedLambda: @Composable () -> Unit =  {
    PhotoSelected(
        location = MapPoint(
            latitude = 0.0,
            longitude = 0.0,
        ),
        direction = 45f,
    )
}
