/*
 * Converts the library's MapPoint to and from MapLibre LatLng and GeoJSON Point. Only the GeoJSON
 * direction changes argument order, because Point.fromLngLat takes longitude first.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import org.maplibre.android.geometry.LatLng
import org.maplibre.geojson.Point

internal fun MapPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

internal fun LatLng.toMapPoint(): MapPoint = MapPoint(latitude, longitude)

/**
 * GeoJSON points hold longitude first.
 */
internal fun MapPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)

internal fun Point.toMapPoint(): MapPoint = MapPoint(latitude(), longitude())

internal fun List<MapPoint>.toPoints(): List<Point> = map { it.toPoint() }
