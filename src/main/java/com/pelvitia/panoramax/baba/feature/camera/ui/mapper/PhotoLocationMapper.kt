/*
 * Turns a manually chosen photo location into a map point with the same latitude and longitude.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint

fun ManualPhotoLocationUiModel.toMapPoint(): MapPoint = MapPoint(latitude, longitude)
