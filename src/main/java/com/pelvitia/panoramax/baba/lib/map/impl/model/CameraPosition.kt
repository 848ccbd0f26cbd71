/*
 * Parcelable map camera state; every field defaults to null, so a position may set only some.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraPosition(
    var target: MapPoint? = null,
    var zoom: Double? = null,
    var tilt: Double? = null,
    var bearing: Double? = null,
    var padding: List<Double>? = null,
) : Parcelable
