/*
 * Draws one photo sequence on a MapLibre map as a line through its points plus a rotated icon per
 * photo, and forwards taps on those icons. The MapNode hooks add two GeoJSON sources and two
 * bitmaps, then a line layer and a symbol layer that read those sources, then a click listener;
 * the removal hooks take each of these away again. Every source, layer and image id embeds the
 * node id, so several nodes can share one style. The update methods change the stored state and
 * push it into whichever sources and layers currently exist.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.sequence

import android.graphics.Bitmap
import android.graphics.RectF

import com.pelvitia.panoramax.baba.lib.map.impl.extension.toTouchRectF
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPointWithProperties
import com.pelvitia.panoramax.baba.lib.map.impl.model.toPoint
import com.pelvitia.panoramax.baba.lib.map.impl.style.PanoramaxStyle

import kotlinx.collections.immutable.ImmutableList

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString

/**
 * The constructor values are only the starting state; points, selected and photoIdSelected are
 * replaced by the update methods and reused when the node is attached again.
 */
internal class MySequenceNode(
    private val map: MapLibreMap,
    private val id: String,
    private var points: ImmutableList<MapPointWithProperties>,
    private var selected: Boolean,
    private var photoIdSelected: String?,
    private val photoSelectedBitmap: Bitmap,
    private val photoDeselectedBitmap: Bitmap,
    override var zIndex: Int?,
    private val onClick: ((MapPointWithProperties) -> Unit)?
) : MapNode {
    // Only listen to map clicks when a click callback is provided.
    private val onMapClickListener = onClick?.let {
        // The tapped coordinate becomes a screen point widened by toTouchRectF into a touch box,
        // and the Boolean from queryFeatures is returned to MapLibre as whether the click was
        // consumed.
        MapLibreMap.OnMapClickListener { latLng ->
            queryFeatures(map.projection.toScreenLocation(latLng).toTouchRectF())
        }
    }

    /**
     * The ids are rebuilt from id on each access; two nodes created with the same id would address
     * the same sources, layers and images.
     */
    private val lineSourceId: String
        get() = "line_source_id_$id"

    private val lineLayerId: String
        get() = "line_layer_id_$id"


    private val photosSourceId: String
        get() = "photos_source_id_$id"

    private val photosLayerId: String
        get() = "photos_layer_id_$id"


    private val imagePhotoSelectedId: String
        get() = "image_photo_selected_id_$id"

    private val imagePhotoDeselectedId: String
        get() = "image_photo_deselected_id_$id"


    /**
     * These are looked up in the current style on every access, so they are null before
     * attachment, after removal or while no style is loaded, and the update methods then only
     * store values.
     */
    private val lineSource: GeoJsonSource?
        get() = map.style?.getSourceAs(lineSourceId)

    private val pictureSource: GeoJsonSource?
        get() = map.style?.getSourceAs(photosSourceId)

    private val lineLayer: LineLayer?
        get() = map.style?.getLayerAs(lineLayerId)

    private val photosLayer: SymbolLayer?
        get() = map.style?.getLayerAs(photosLayerId)

    /**
     * lineColor and imagePhoto both follow selected, so updateSelected must refresh the line and
     * the icons together.
     */
    private val lineColor: String
        get() = if (selected) "#1e88e5" else "#ff256c"

    private val imagePhoto: String
        get() = if (selected) imagePhotoSelectedId else imagePhotoDeselectedId

    /* Listeners */

    override fun onAttachedSource() {
        // Sources and images are added only when neither source exists yet; otherwise the existing
        // sources are refreshed with the stored points.
        map.style?.let { style ->
            if (style.sources.none { it.id == lineSourceId } && style.sources.none { it.id == photosSourceId }) {
                style.addSource(
                    GeoJsonSource(
                        lineSourceId,
                        LineString.fromLngLats(points.map { it.mapPoint.toPoint() })
                    )
                )
                style.addSource(
                    GeoJsonSource(
                        photosSourceId,
                        FeatureCollection.fromFeatures(points.map { it.toFeature() })
                    )
                )
                // The images are registered here so that the names used by iconImage resolve once
                // the symbol layer is added in onAttachedLayer.
                style.addImage(
                    imagePhotoSelectedId,
                    photoSelectedBitmap
                )
                style.addImage(
                    imagePhotoDeselectedId,
                    photoDeselectedBitmap
                )
            } else {
                updatePoints(points)
            }
        }
    }

    /**
     * This runs after onAttachedSource, since both layers refer to its source ids; layers that
     * already exist are only restyled for the current selection.
     */
    override fun onAttachedLayer() {
        map.style?.let { style ->
            if (style.layers.none { it.id == lineLayerId }) {
                addLayerSequences(style)
            } else {
                updateLineColor()
            }
            if (style.layers.none { it.id == photosLayerId }) {
                addLayerPhotos(style)
            } else {
                updatePhotos()
            }
        }
    }

    /**
     * The listener exists only when onClick was given; otherwise this hook and onRemovedListener
     * do nothing.
     */
    override fun onAttachedListener() {
        onMapClickListener?.let(map::addOnMapClickListener)
    }

    override fun onRemovedListener() {
        onMapClickListener?.let(map::removeOnMapClickListener)
    }

    override fun onRemovedLayer() {
        map.style?.let { style ->
            style.removeLayer(lineLayerId)
            style.removeLayer(photosLayerId)
        }
    }

    override fun onRemovedSource() {
        map.style?.let { style ->
            style.removeSource(lineSourceId)
            style.removeSource(photosSourceId)
            style.removeImage(imagePhotoSelectedId)
            style.removeImage(imagePhotoDeselectedId)
        }
    }

    /**
     * The list is stored first, so a later attachment rebuilds from it; an empty list yields an
     * empty line and no photo features.
     */
    fun updatePoints(mapPoints: ImmutableList<MapPointWithProperties>) {
        points = mapPoints
        lineSource?.setGeoJson(LineString.fromLngLats(points.map { it.mapPoint.toPoint() }))
        pictureSource?.setGeoJson(FeatureCollection.fromFeatures(points.map { it.toFeature() }))
    }

    fun updateSelected(selected: Boolean) {
        this.selected = selected
        updateLineColor()
        updatePhotos()
    }

    /**
     * Only the icon size depends on the chosen photo, and PanoramaxStyle.photoIconSize receives
     * the id as is, including null.
     */
    fun updatePhotoIdSelected(photoIdSelected: String?) {
        this.photoIdSelected = photoIdSelected
        photosLayer?.setProperties(PanoramaxStyle.photoIconSize(photoIdSelected))
    }

    private fun updateLineColor() {
        lineLayer?.setProperties(PropertyFactory.lineColor(lineColor))
    }

    private fun updatePhotos() {
        photosLayer?.setProperties(PropertyFactory.iconImage(imagePhoto))
    }

    private fun queryFeatures(screenBox: RectF): Boolean {
        // Query the rendered photo features inside the touch area.
        val features = map.queryRenderedFeatures(screenBox, photosLayerId)

        // Only the first feature returned inside the box is considered, and the method returns
        // false when nothing is hit, letting the click reach other listeners.
        val jsonObject = features.firstOrNull()?.properties() ?: return false
        // Features whose properties do not form a MapPointWithProperties are ignored and reported
        // as not consumed.
        return if (MapPointWithProperties.isMapPointWithProperties(jsonObject)) {
            onClick?.invoke(
                MapPointWithProperties.fromJson(jsonObject)
            )
            true
        } else {
            false
        }
    }

    private fun addLayerSequences(style: Style) {
        style.addLayer(
            LineLayer(lineLayerId, lineSourceId).withProperties(
                PropertyFactory.lineColor(lineColor),
                PropertyFactory.lineOpacity(1f),
                PanoramaxStyle.sequenceLineWith()
            )
        )
    }

    /**
     * Each icon is rotated by the feature's heading property, and overlap is allowed so that
     * photos close together are still drawn instead of being dropped on collision.
     */
    private fun addLayerPhotos(style: Style) {
        style.addLayer(
            SymbolLayer(photosLayerId, photosSourceId).withProperties(
                PropertyFactory.iconImage(imagePhoto),
                PanoramaxStyle.photoIconOpacity(),
                PanoramaxStyle.photoIconSize(photoIdSelected),
                PropertyFactory.iconRotate(Expression.get("heading")),
                PropertyFactory.iconAllowOverlap(true)
            )
        )
    }
}
