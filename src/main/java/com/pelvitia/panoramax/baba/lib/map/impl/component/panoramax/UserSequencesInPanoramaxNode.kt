/*
 * Shows the Panoramax sequences and photos of one user on a MapLibre map, and lets callers react
 * to taps on that user's photos. onAttachedSource registers a vector tile source and four marker
 * images. onAttachedLayer adds the sequence, photo and grid layers, which refer to that source and
 * those images by id. The matching onRemoved methods take the layers, source and images out again,
 * and the two update methods restyle the layers that already exist. The selected sequence and
 * photo ids are kept in fields, so a layer built later starts with the latest selection.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax

import android.graphics.Bitmap
import com.pelvitia.panoramax.baba.lib.map.impl.extension.handlePhotoClick
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.style.PanoramaxStyle
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.TileSet
import org.maplibre.android.style.sources.VectorSource

internal class UserSequencesInPanoramaxNode(
    private val map: MapLibreMap,
    private var photoSelectedBitmap: Bitmap,
    private var photoSelected360Bitmap: Bitmap,
    private var photoDeselectedBitmap: Bitmap,
    private var photoDeselected360Bitmap: Bitmap,
    private var sequenceIdSelected: String?,
    private var photoIdSelected: String?,
    private val userId: String?,
    private val userInstanceUrl: String?,
    override val zIndex: Int?,
    private val onClickPhoto: ((sequenceId: String, photoId: String) -> Unit)?,
    private val onClickPhotos: ((MapPoint, List<MapPhotoHit>) -> Boolean)? = null,
) : MapNode {

    /**
     * The listener is null when neither callback is given, so no click listener is added or
     * removed in that case. Otherwise it passes each tap to handlePhotoClick, limited to the
     * photos layer.
     */
    private val onMapClickListener =
        if (onClickPhoto == null && onClickPhotos == null) null else MapLibreMap.OnMapClickListener { point ->
            map.handlePhotoClick(
                point = point,
                layerId = PHOTOS_LAYER_ID,
                onClickPhoto = onClickPhoto,
                onClickPhotos = onClickPhotos,
            )
        }

    override fun onAttachedSource() {
        // With no style loaded, nothing is registered.
        map.style?.let { style ->
            if (userInstanceUrl != null && userId != null) {
                // For instance "I" and user "U", the URL becomes
                // "I/api/users/U/map/{z}/{x}/{y}.mvt". The {z}/{x}/{y} part stays as the tile
                // template.
                val tileSet = TileSet(
                    NAME,
                    URL
                        .replace(URL_PARAM_INSTANCE, userInstanceUrl)
                        .replace(URL_PARAM_USER_ID, userId)
                )
                tileSet.minZoom = MIN_ZOOM
                tileSet.maxZoom = MAX_ZOOM

                style.addSource(
                    VectorSource(
                        SOURCE_ID,
                        tileSet
                    )
                )
            }
            style.addImage(
                IMAGE_SELECTED_ID,
                photoSelectedBitmap
            )
            style.addImage(
                IMAGE_SELECTED_360_ID,
                photoSelected360Bitmap
            )
            style.addImage(
                IMAGE_DESELECTED_ID,
                photoDeselectedBitmap
            )
            style.addImage(
                IMAGE_DESELECTED_360_ID,
                photoDeselected360Bitmap
            )
        }
    }

    override fun onAttachedLayer() {
        // The layers use the selection fields as they stand now, so any earlier update calls are
        // reflected here.
        map.style?.let { style ->
            style.addLayer(
                PanoramaxStyle.getLayerSequences(
                    id = SEQUENCES_LAYER_ID,
                    source = SOURCE_ID,
                    sequenceIdSelected = sequenceIdSelected,
                    sequenceLineColor = "#8338ec"
                )
            )
            style.addLayer(
                PanoramaxStyle.getLayerPhotos(
                    id = PHOTOS_LAYER_ID,
                    source = SOURCE_ID,
                    sequenceIdSelected = sequenceIdSelected,
                    photoIdSelected = photoIdSelected,
                    imageSelected = IMAGE_SELECTED_ID,
                    imageSelected360 = IMAGE_SELECTED_360_ID,
                    imageDeselected = IMAGE_DESELECTED_ID,
                    imageDeselected360 = IMAGE_DESELECTED_360_ID
                )
            )
            style.addLayer(
                PanoramaxStyle.getLayerGrid(
                    id = GRID_LAYER_ID,
                    source = SOURCE_ID
                )
            )
        }
    }

    override fun onAttachedListener() {
        onMapClickListener?.let { map.addOnMapClickListener(it) }
    }

    override fun onRemovedListener() {
        onMapClickListener?.let { map.removeOnMapClickListener(it) }
    }

    override fun onRemovedLayer() {
        // The ids match those used in onAttachedLayer. The layers refer to the source and images
        // that onRemovedSource takes away.
        map.style?.let { style ->
            style.removeLayer(SEQUENCES_LAYER_ID)
            style.removeLayer(PHOTOS_LAYER_ID)
            style.removeLayer(GRID_LAYER_ID)
        }
    }

    override fun onRemovedSource() {
        map.style?.let { style ->
            style.removeSource(SOURCE_ID)
            style.removeImage(IMAGE_SELECTED_ID)
            style.removeImage(IMAGE_SELECTED_360_ID)
            style.removeImage(IMAGE_DESELECTED_ID)
            style.removeImage(IMAGE_DESELECTED_360_ID)
        }
    }

    /**
     * The new id is always stored. If there is no style or no sequence layer yet, only the field
     * changes, and it takes effect when the layers are next built. Both the line colour and the
     * icon image depend on the sequence, so both layers are updated.
     */
    fun updateSequenceIdSelected(sequenceId: String?) {
        this.sequenceIdSelected = sequenceId
        map.style?.getLayerAs<LineLayer>(SEQUENCES_LAYER_ID)?.setProperties(
            PanoramaxStyle.sequenceLineColor(
                sequenceIdSelected,
                "#8338ec"
            )
        )
        map.style?.getLayerAs<SymbolLayer>(PHOTOS_LAYER_ID)?.setProperties(
            PanoramaxStyle.photoIconImage(
                sequenceIdSelected,
                IMAGE_SELECTED_ID,
                IMAGE_SELECTED_360_ID,
                IMAGE_DESELECTED_ID,
                IMAGE_DESELECTED_360_ID,
            )
        )
    }

    /**
     * Only the icon size of the photos layer depends on the photo id, so the sequence layer is
     * left as it is.
     */
    fun updatePhotoIdSelected(photoIdSelected: String?) {
        this.photoIdSelected = photoIdSelected
        map.style?.getLayerAs<SymbolLayer>(PHOTOS_LAYER_ID)?.setProperties(
            PanoramaxStyle.photoIconSize(
                photoIdSelected
            )
        )
    }
}

/**
 * The layer ids are built from this prefix, for example "geovisio_me_pictures" for the photos
 * layer.
 */
private const val SOURCE_ID = "geovisio_me"
private const val PHOTOS_LAYER_ID = "${SOURCE_ID}_pictures"
private const val SEQUENCES_LAYER_ID = "${SOURCE_ID}_sequences"
private const val GRID_LAYER_ID = "${SOURCE_ID}_grid"
private const val NAME = "GeoVisioMe"
private const val URL_PARAM_INSTANCE = "{instance}"
private const val URL_PARAM_USER_ID = "{user_id}"
private const val URL =
    "$URL_PARAM_INSTANCE/api/users/$URL_PARAM_USER_ID/map/{z}/{x}/{y}.mvt"
/**
 * The tile set covers zoom levels 0 to 15.
 */
private const val MIN_ZOOM = 0f
private const val MAX_ZOOM = 15f
private const val IMAGE_SELECTED_ID = "image_picture_me_selected"
private const val IMAGE_SELECTED_360_ID = "image_picture_me_360_selected"
private const val IMAGE_DESELECTED_ID = "image_picture_me_deselected"
private const val IMAGE_DESELECTED_360_ID = "image_picture_me_360_deselected"
