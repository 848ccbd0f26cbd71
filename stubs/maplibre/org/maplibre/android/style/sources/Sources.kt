// Stand-in for the MapLibre renderer (native, not run here): sources keep their data. A GeoJSON
// source keeps its features for hit-testing; a vector source keeps its tile set and loads nothing.
package org.maplibre.android.style.sources

import org.maplibre.android.style.expressions.Expression
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Geometry

abstract class Source(val id: String)

class GeoJsonSource(id: String) : Source(id) {
    private var features: List<Feature> = emptyList()

    constructor(id: String, geometry: Geometry?) : this(id) {
        setGeoJson(geometry)
    }

    constructor(id: String, features: FeatureCollection?) : this(id) {
        setGeoJson(features)
    }

    fun setGeoJson(geometry: Geometry?) {
        features = listOfNotNull(geometry?.let { Feature.fromGeometry(it) })
    }

    fun setGeoJson(featureCollection: FeatureCollection?) {
        features = featureCollection?.features().orEmpty()
    }

    fun querySourceFeatures(filter: Expression?): List<Feature> = features
}

class TileSet(val tilejson: String, vararg val tiles: String) {
    var minZoom = 0f
    var maxZoom = 22f
}

class VectorSource(id: String, val tileSet: TileSet) : Source(id)
