/*
 * Shows Panoramax vector tiles on a MapLibre map as three layers: sequence lines, photo symbols
 * and a grid. Lines and photos whose account_id equals userId are hidden. The layers refer to the
 * source id and to the four marker image ids, so onAttachedSource has to run before
 * onAttachedLayer. The mutable fields hold the current selection and user, and the update methods
 * store new values and patch the live layers' properties or filters in place instead of rebuilding
 * them. A click listener exists only when at least one click callback is given.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax

import android.graphics.Bitmap

import com.pelvitia.panoramax.baba.lib.map.impl.extension.handlePhotoClick
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.style.PanoramaxStyle

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.TileSet
import org.maplibre.android.style.sources.VectorSource

/**
 * Source id shared by all three layers and used again by onRemovedSource.
 */
private const val SOURCE_ID = "geovisio"
private const val NAME = "GeoVisio"
/**
 * MapLibre fills {z}/{x}/{y} with the zoom and tile coordinates of each requested tile.
 */
private const val URL = "https://api.panoramax.xyz/api/map/{z}/{x}/{y}.mvt"
private const val MIN_ZOOM = 0f
/**
 * Tiles are fetched up to zoom 15, and MapLibre overzooms level-15 tiles above that.
 */
private const val MAX_ZOOM = 15f
private const val SEQUENCES_LAYER_ID = "geovisio_sequences"
/**
 * The click handler is given this id as well, so clicks are matched against the photo layer.
 */
private const val PHOTOS_LAYER_ID = "geovisio_pictures"
private const val GRID_LAYER_ID = "geovisio_grid"
private const val IMAGE_SELECTED_ID = "image_picture_selected"
private const val IMAGE_SELECTED_360_ID = "image_picture_360_selected"
private const val IMAGE_DESELECTED_ID = "image_picture_deselected"
private const val IMAGE_DESELECTED_360_ID = "image_picture_360_deselected"
/**
 * Feature property compared with userId to drop that account's lines and photos.
 */
private const val ACCOUNT_ID = "account_id"

internal class SequencesInPanoramaxNode(
    private val map: MapLibreMap,
    private var photoSelectedBitmap: Bitmap,
    private var photoSelected360Bitmap: Bitmap,
    private var photoDeselectedBitmap: Bitmap,
    private var photoDeselected360Bitmap: Bitmap,
    private var sequenceIdSelected: String?,
    private var photoIdSelected: String?,
    private var userId: String?,
    override val zIndex: Int?,
    private val onClickPhoto: ((photoId: String, sequenceId: String) -> Unit)?,
    private val onClickPhotos: ((clickPoint: MapPoint, photos: List<MapPhotoHit>) -> Boolean)? = null,
) : MapNode {

    /**
     * Built once at construction and null when both callbacks are null, which turns the attach and
     * remove listener hooks into no-ops. Reusing the same instance lets onRemovedListener remove
     * exactly what onAttachedListener added.
     */
    private val onMapClickListener: MapLibreMap.OnMapClickListener? =
        if (onClickPhoto != null || onClickPhotos != null) {
            MapLibreMap.OnMapClickListener { point ->
                map.handlePhotoClick(
                    point = point,
                    layerId = PHOTOS_LAYER_ID,
                    onClickPhoto = onClickPhoto,
                    onClickPhotos = onClickPhotos,
                )
            }
        } else null

    override fun onAttachedSource() {
        // When the style is not loaded, style is null and nothing is added.
        map.style?.run {
            addSource(
                VectorSource(
                    SOURCE_ID,
                    TileSet(
                        NAME,
                        URL
                    ).apply {
                        minZoom = MIN_ZOOM
                        maxZoom = MAX_ZOOM
                    }
                )
            )
            // The photo layer's icons are named by these ids, so they map each marker state to its
            // bitmap.
            addImage(IMAGE_SELECTED_ID, photoSelectedBitmap)
            addImage(IMAGE_SELECTED_360_ID, photoSelected360Bitmap)
            addImage(IMAGE_DESELECTED_ID, photoDeselectedBitmap)
            addImage(IMAGE_DESELECTED_360_ID, photoDeselected360Bitmap)
        }
    }

    override fun onAttachedLayer() {
        map.style?.run {
            // The neq filter hides features owned by userId. For example, with userId "u1" a line
            // whose account_id is "u1" is hidden and one with "u2" is drawn. Expression.all wraps
            // this single condition.
            addLayer(
                PanoramaxStyle.getLayerSequences(
                    id = SEQUENCES_LAYER_ID,
                    source = SOURCE_ID,
                    sequenceIdSelected = sequenceIdSelected,
                    "#FF6F00",
                ).withFilter(
                    Expression.all(
                        Expression.neq(Expression.get(ACCOUNT_ID), Expression.literal(userId ?: ""))
                    )
                )
            )
            // The photo layer gets the same account filter, so a user's photos and lines are
            // hidden together.
            addLayer(
                PanoramaxStyle.getLayerPhotos(
                    id = PHOTOS_LAYER_ID,
                    source = SOURCE_ID,
                    sequenceIdSelected = sequenceIdSelected,
                    photoIdSelected = photoIdSelected,
                    imageSelected = IMAGE_SELECTED_ID,
                    imageSelected360 = IMAGE_SELECTED_360_ID,
                    imageDeselected = IMAGE_DESELECTED_ID,
                    imageDeselected360 = IMAGE_DESELECTED_360_ID
                ).withFilter(
                    Expression.all(
                        Expression.neq(Expression.get(ACCOUNT_ID), Expression.literal(userId ?: ""))
                    )
                )
            )
            // The grid layer has no account filter, so it is drawn for every account.
            addLayer(
                PanoramaxStyle.getLayerGrid(
                    id = GRID_LAYER_ID,
                    source = SOURCE_ID,
                )
            )
        }
    }

    override fun onAttachedListener() {
        onMapClickListener?.let(map::addOnMapClickListener)
    }

    /**
     * Images are removed by the ids they were added with. MapLibre will not remove a source that
     * layers still use, so onRemovedLayer needs to run before this.
     */
    override fun onRemovedSource() {
        map.style?.run {
            removeSource(SOURCE_ID)
            removeImage(IMAGE_SELECTED_ID)
            removeImage(IMAGE_SELECTED_360_ID)
            removeImage(IMAGE_DESELECTED_ID)
            removeImage(IMAGE_DESELECTED_360_ID)
        }
    }

    override fun onRemovedLayer() {
        map.style?.run {
            removeLayer(SEQUENCES_LAYER_ID)
            removeLayer(PHOTOS_LAYER_ID)
            removeLayer(GRID_LAYER_ID)
        }
    }

    override fun onRemovedListener() {
        onMapClickListener?.let(map::removeOnMapClickListener)
    }

    /**
     * These lifecycle overrides only defer to the MapNode defaults.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
    }

    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
    }

    /**
     * Stores the id so that a later onAttachedLayer builds the layers with it, then restyles the
     * live layers by recomputing both the line colour and the photo icon choice from the new
     * sequence. If the style or a layer is missing, the map is left unchanged.
     */
    fun updateSequenceIdSelected(sequenceId: String?) {
        sequenceIdSelected = sequenceId
        map.style?.getLayerAs<LineLayer>(SEQUENCES_LAYER_ID)?.setProperties(
            PanoramaxStyle.sequenceLineColor(sequenceIdSelected, "#FF6F00")
        )
        map.style?.getLayerAs<SymbolLayer>(PHOTOS_LAYER_ID)?.setProperties(
            PanoramaxStyle.photoIconImage(
                sequenceIdSelected = sequenceIdSelected,
                imageSelected = IMAGE_SELECTED_ID,
                imageSelected360 = IMAGE_SELECTED_360_ID,
                imageDeselected = IMAGE_DESELECTED_ID,
                imageDeselected360 = IMAGE_DESELECTED_360_ID,
            )
        )
    }

    /**
     * Only the icon size depends on the selected photo, so only that property is reset.
     */
    fun updatePhotoIdSelected(photoIdSelected: String?) {
        this.photoIdSelected = photoIdSelected
        map.style?.getLayerAs<SymbolLayer>(PHOTOS_LAYER_ID)?.setProperties(
            PanoramaxStyle.photoIconSize(photoIdSelected)
        )
    }

    /**
     * Replaces the filters on the two filtered layers with the same neq expression that
     * onAttachedLayer builds, and leaves the grid untouched. For example, switching from "u1" to
     * "u2" shows u1's features again and hides u2's.
     */
    fun updateUserId(userId: String?) {
        this.userId = userId
        map.style?.getLayerAs<LineLayer>(SEQUENCES_LAYER_ID)?.setFilter(
            Expression.all(
                Expression.neq(Expression.get(ACCOUNT_ID), Expression.literal(userId ?: ""))
            )
        )
        map.style?.getLayerAs<SymbolLayer>(PHOTOS_LAYER_ID)?.setFilter(
            Expression.all(
                Expression.neq(Expression.get(ACCOUNT_ID), Expression.literal(userId ?: ""))
            )
        )
    }
}
