/*
 * Pairs a map point with a JSON property object and converts it to a GeoJSON Feature, writing the
 * coordinates as "lat" and "lng" properties so fromJson can rebuild the point from them.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import com.google.gson.JsonObject
import org.maplibre.geojson.Feature

data class MapPointWithProperties(
    val mapPoint: MapPoint,
    val properties: JsonObject = JsonObject(),
) {
    internal fun toFeature(): Feature {
        val point = mapPoint.toPoint()
        // Writes into this instance's own properties object, so the passed JsonObject gains these
        // keys.
        properties.addProperty("lat", mapPoint.latitude)
        properties.addProperty("lng", mapPoint.longitude)
        return Feature.fromGeometry(point, properties)
    }

    companion object {
        fun isMapPointWithProperties(jsonObject: JsonObject): Boolean {
            return jsonObject.has("lat") && jsonObject.has("lng")
        }

        /**
         * Call isMapPointWithProperties first, because Gson's get returns null for a missing key.
         */
        fun fromJson(jsonObject: JsonObject): MapPointWithProperties {
            return MapPointWithProperties(
                MapPoint(
                    jsonObject.get("lat").asDouble,
                    jsonObject.get("lng").asDouble,
                ),
                jsonObject,
            )
        }
    }
}
