package com.pelvitia.panoramax.baba.lib.map.impl.style

import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.layers.SymbolLayer

private const val SOURCE_LAYER_SEQUENCES = "sequences"
private const val SOURCE_LAYER_PICTURES = "pictures"
private const val SOURCE_LAYER_GRID = "grid"
private const val PROPERTY_ID = "id"
private const val PROPERTY_SEQUENCE = "first_sequence"
private const val PROPERTY_HEADING = "heading"
private const val PROPERTY_TYPE = "type"
private const val TYPE_360 = "equirectangular"
private const val SEQUENCE_SELECTED_COLOR = "#1e88e5"
private const val SEQUENCE_LINE_WIDTH = 3f
private const val PHOTO_ICON_SIZE = 1f
private const val PHOTO_SELECTED_ICON_SIZE = 1.4f
private const val PHOTO_ICON_OPACITY = 0.9f
private const val GRID_COLOR = "#FF6F00"
private const val GRID_OPACITY = 0.4f

/**
 * The grid of photo density only shows at low zoom, where sequences are not drawn yet.
 */
private const val GRID_MAX_ZOOM = 6f

/**
 * Layers and property values for the photo server's vector tiles. Their source layers are
 * "sequences" (features with "id"), "pictures" (features with "id", "first_sequence", "heading"
 * and "type", "equirectangular" for a 360° photo) and "grid".
 */
internal object PanoramaxStyle {
    fun getLayerSequences(
        id: String,
        source: String,
        sequenceIdSelected: String?,
        sequenceLineColor: String,
    ): LineLayer =
        LineLayer(id, source)
            .withSourceLayer(SOURCE_LAYER_SEQUENCES)
            .withProperties(
                sequenceLineColor(sequenceIdSelected, sequenceLineColor),
                sequenceLineWith(),
            )

    fun getLayerPhotos(
        id: String,
        source: String,
        sequenceIdSelected: String?,
        photoIdSelected: String?,
        imageSelected: String,
        imageSelected360: String,
        imageDeselected: String,
        imageDeselected360: String,
    ): SymbolLayer =
        SymbolLayer(id, source)
            .withSourceLayer(SOURCE_LAYER_PICTURES)
            .withProperties(
                photoIconImage(sequenceIdSelected, imageSelected, imageSelected360, imageDeselected, imageDeselected360),
                photoIconSize(photoIdSelected),
                photoIconOpacity(),
                PropertyFactory.iconRotate(Expression.get(PROPERTY_HEADING)),
                PropertyFactory.iconAllowOverlap(true),
            )

    fun getLayerGrid(id: String, source: String): FillLayer =
        FillLayer(id, source)
            .withSourceLayer(SOURCE_LAYER_GRID)
            .withProperties(
                PropertyFactory.fillColor(GRID_COLOR),
                PropertyFactory.fillOpacity(GRID_OPACITY),
            ).apply { maxZoom = GRID_MAX_ZOOM }

    /**
     * The selected sequence is drawn in blue, the others in [color]. A null id selects none.
     */
    fun sequenceLineColor(sequenceIdSelected: String?, color: String): PropertyValue<Expression> =
        PropertyFactory.lineColor(
            Expression.switchCase(
                Expression.eq(Expression.get(PROPERTY_ID), Expression.literal(sequenceIdSelected ?: "")),
                Expression.literal(SEQUENCE_SELECTED_COLOR),
                Expression.literal(color),
            ),
        )

    fun sequenceLineWith(): PropertyValue<Float> = PropertyFactory.lineWidth(SEQUENCE_LINE_WIDTH)

    /**
     * Photos of the selected sequence get the selected images, the others the deselected ones; a
     * 360° photo gets the 360 image of its pair.
     */
    fun photoIconImage(
        sequenceIdSelected: String?,
        imageSelected: String,
        imageSelected360: String,
        imageDeselected: String,
        imageDeselected360: String,
    ): PropertyValue<Expression> =
        PropertyFactory.iconImage(
            Expression.switchCase(
                Expression.eq(Expression.get(PROPERTY_SEQUENCE), Expression.literal(sequenceIdSelected ?: "")),
                imageByType(imageSelected360, imageSelected),
                imageByType(imageDeselected360, imageDeselected),
            ),
        )

    /**
     * The selected photo is drawn larger. A null id selects none.
     */
    fun photoIconSize(photoIdSelected: String?): PropertyValue<Expression> =
        PropertyFactory.iconSize(
            Expression.switchCase(
                Expression.eq(Expression.get(PROPERTY_ID), Expression.literal(photoIdSelected ?: "")),
                Expression.literal(PHOTO_SELECTED_ICON_SIZE),
                Expression.literal(PHOTO_ICON_SIZE),
            ),
        )

    fun photoIconOpacity(): PropertyValue<Float> = PropertyFactory.iconOpacity(PHOTO_ICON_OPACITY)

    private fun imageByType(image360: String, image: String): Expression =
        Expression.switchCase(
            Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal(TYPE_360)),
            Expression.literal(image360),
            Expression.literal(image),
        )
}
