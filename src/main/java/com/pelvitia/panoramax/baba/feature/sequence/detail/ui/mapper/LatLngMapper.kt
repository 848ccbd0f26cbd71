package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint

/** A photo location as a point of the map library. */
fun LatLng.toMapPoint(): MapPoint = MapPoint(latitude, longitude)

/** A point picked on the map, as a photo location. */
fun MapPoint.toLatLng(): LatLng = LatLng(latitude, longitude)
