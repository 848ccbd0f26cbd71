// Stand-in for the MapLibre renderer (native, not run here): a style that is loaded as soon as it is
// set and keeps its runtime sources, layers and images over one base layer of its own. Setting
// another style unloads this one.
package org.maplibre.android.maps

import android.graphics.Bitmap
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.Source

class Style internal constructor(val uri: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val sourcesById = LinkedHashMap<String, Source>()
    private val layerList = mutableListOf<Layer>(StyleLayer("background"))
    private val images = HashMap<String, Bitmap>()

    var isFullyLoaded = true
        internal set

    val sources: List<Source> get() = sourcesById.values.toList()

    /** Bottom first: the last layer is drawn on top. */
    val layers: List<Layer> get() = layerList.toList()

    fun addSource(source: Source) {
        check(source.id !in sourcesById) { "Source ${source.id} already exists" }
        sourcesById[source.id] = source
    }

    /** A source still used by a layer stays, and false is returned. */
    fun removeSource(sourceId: String): Boolean {
        if (layerList.any { it.sourceId == sourceId }) return false
        return sourcesById.remove(sourceId) != null
    }

    fun getSource(sourceId: String): Source? = sourcesById[sourceId]

    @Suppress("UNCHECKED_CAST")
    fun <T : Source> getSourceAs(sourceId: String): T? = sourcesById[sourceId] as T?

    fun addLayer(layer: Layer) {
        check(layerList.none { it.id == layer.id }) { "Layer ${layer.id} already exists" }
        layerList += layer
    }

    fun removeLayer(layerId: String): Boolean = layerList.removeAll { it.id == layerId }

    fun getLayer(layerId: String): Layer? = layerList.firstOrNull { it.id == layerId }

    @Suppress("UNCHECKED_CAST")
    fun <T : Layer> getLayerAs(layerId: String): T? = getLayer(layerId) as T?

    fun addImage(name: String, image: Bitmap) {
        images[name] = image
    }

    fun removeImage(name: String) {
        images.remove(name)
    }
}

/** The style's own base layer, under the runtime layers. */
private class StyleLayer(id: String) : Layer(id, null)
