/*
 * Draws one map marker on a MapLibre map. The marker is made of a GeoJSON point source, an
 * optional style image and a symbol layer that shows the icon, a text label, or both. MapNode
 * hooks add the source and image, then the layer, then the click listener, and tear them down in
 * the opposite direction. The update methods store each new value in the node's fields and push it
 * into the live source or layer. That way a later re-attach rebuilds the marker from the newest
 * values. A click counts as a hit when this layer has a rendered feature at the tapped screen
 * position.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.symbol

import android.graphics.Bitmap
import android.graphics.RectF

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.pelvitia.panoramax.baba.lib.map.impl.extension.toTouchRectF
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.toPoint

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconAnchor
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.iconRotate
import org.maplibre.android.style.layers.PropertyFactory.iconSize
import org.maplibre.android.style.layers.PropertyFactory.textAnchor
import org.maplibre.android.style.layers.PropertyFactory.textColor
import org.maplibre.android.style.layers.PropertyFactory.textField
import org.maplibre.android.style.layers.PropertyFactory.textFont
import org.maplibre.android.style.layers.PropertyFactory.textSize
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource

/**
 * Every style id is derived from id, so two nodes that share an id would clash on their source,
 * layer and image names.
 */
internal class SymbolNode(
    private val map: MapLibreMap,
    private val id: String,
    private var mapPoint: MapPoint,
    private var bitmap: Bitmap?,
    private val iconSize: Float,
    private var iconRotate: Float,
    private val iconAnchor: IconAnchor,
    private var text: String?,
    private val textSize: Float,
    private val textColor: Color,
    override val zIndex: Int?,
    private val onClickSymbol: (() -> Unit)?,
) : MapNode {

    // Only listen to map clicks when a click callback is provided
    private val onMapClickListener: MapLibreMap.OnMapClickListener? =
        onClickSymbol?.let {
            // The tapped LatLng is projected to screen pixels for the query. The Boolean that
            // queryFeatures returns tells MapLibre whether this listener consumed the click.
            MapLibreMap.OnMapClickListener { point ->
                map.projection.toScreenLocation(point).toTouchRectF().queryFeatures()
            }
        }
    /**
     * The id is rebuilt on every access. For example, id "a" gives "symbol_source_id_a".
     */
    private val sourceId: String
        get() = "symbol_source_id_$id"

    private val layerId: String
        get() = "symbol_layer_id_$id"

    private val imageId: String
        get() = "symbol_image_id_$id"

    /**
     * This is looked up in the current style each time. It is null when no style is loaded or the
     * source is absent, and then updates to the style are skipped.
     */
    private val markerSource: GeoJsonSource?
        get() = map.style?.getSourceAs(sourceId)

    private val symbolLayer: SymbolLayer?
        get() = map.style?.getLayerAs(layerId)

    override fun onAttachedSource() {
        map.style?.apply {
            // An image is registered only when a bitmap exists, so a node without one is
            // text-only.
            bitmap?.let { addImage(imageId, it) }
            addSource(GeoJsonSource(sourceId, mapPoint.toPoint()))
        }
    }

    override fun onAttachedLayer() {
        map.style?.apply {
            addSymbolLayer(this)
        }
    }

    override fun onAttachedListener() {
        onMapClickListener?.let {
            map.addOnMapClickListener(it)
        }
    }

    override fun onRemovedListener() {
        onMapClickListener?.let {
            map.removeOnMapClickListener(it)
        }
    }

    override fun onRemovedLayer() {
        map.style?.apply {
            removeLayer(layerId)
        }
    }

    override fun onRemovedSource() {
        map.style?.apply {
            removeSource(sourceId)
            // The image is removed only while a bitmap is held. updateImage(null) has already
            // removed it.
            bitmap?.let { removeImage(imageId) }
        }
    }


    fun updateMapPoint(mapPoint: MapPoint) {
        // The point is kept so that a later onAttachedSource recreates the source at the newest
        // position.
        this.mapPoint = mapPoint
        markerSource?.setGeoJson(mapPoint.toPoint())
    }

    fun updateText(text: String?) {
        this.text = text
        symbolLayer?.withProperties(
            textField(text)
        )
    }

    fun updateImage(bitmap: Bitmap?) {
        this.bitmap = bitmap
        map.style?.apply {
            // Removing first lets the new bitmap reuse the same imageId.
            removeImage(imageId)
            bitmap?.let {
                addImage(imageId, it)
                // This applies every icon property, so a layer first built without an icon now
                // gets one.
                symbolLayer?.withIcon()
            }
        }
    }

    fun updateIconRotate(iconRotate: Float) {
        this.iconRotate = iconRotate
        map.style?.let {
            symbolLayer?.withProperties(iconRotate(iconRotate))
        }
    }

    /** The icon properties of this node's image, set when the layer is built or gets its first bitmap. */
    private fun SymbolLayer.withIcon() {
        withProperties(
            iconImage(imageId),
            iconAnchor(iconAnchor.property),
            iconAllowOverlap(true),
            iconSize(iconSize),
            iconRotate(iconRotate),
        )
    }

    private fun addSymbolLayer(style: Style) {
        val symbolLayer = SymbolLayer(layerId, sourceId)
        bitmap?.let {
            symbolLayer.withIcon()
        }
        text?.let {
            symbolLayer.withProperties(
                textField(it),
                textSize(textSize),
                textColor(textColor.toArgb()),
                textFont(arrayOf("Arial Unicode MS Bold")),
            )
        }
        // When there is both an icon and text, the label is centered on the point rather than
        // using the default anchor.
        if (text != null && bitmap != null) {
            symbolLayer.withProperties(
                textAnchor(Property.TEXT_ANCHOR_CENTER),
            )
        }
        style.addLayer(symbolLayer)
    }

    private fun RectF.queryFeatures(): Boolean {
        // The query is filtered to this node's layer only, so features from other layers never
        // trigger the callback.
        val features = map.queryRenderedFeatures(this, layerId)
        // Any number of hits causes a single callback invocation.
        return if (features.firstOrNull() != null) {
            onClickSymbol?.invoke()
            true
        } else {
            false
        }
    }

}
