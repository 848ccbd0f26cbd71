// Stand-in for the MapLibre renderer (native, not run here): layers keep their source, source layer,
// filter and property values as data; nothing is drawn.
package org.maplibre.android.style.layers

import org.maplibre.android.style.expressions.Expression

class PropertyValue<T>(val name: String, val value: T)

abstract class Layer(val id: String, val sourceId: String?) {
    private val propertyValues = LinkedHashMap<String, Any?>()
    private var filter: Expression? = null
    private var sourceLayer: String? = null
    var maxZoom = 24f

    fun setProperties(vararg properties: PropertyValue<*>) {
        properties.forEach { propertyValues[it.name] = it.value }
    }

    fun setFilter(filter: Expression) {
        this.filter = filter
    }

    fun setSourceLayer(sourceLayer: String) {
        this.sourceLayer = sourceLayer
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> getProperty(name: String) = PropertyValue(name, propertyValues[name] as T)
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }

    fun withFilter(filter: Expression) = apply { setFilter(filter) }

    fun withSourceLayer(sourceLayer: String) = apply { setSourceLayer(sourceLayer) }
}

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }

    /**
     * A property that was never set gives a value of null here, where MapLibre returns the style's
     * default.
     */
    fun getIconRotate(): PropertyValue<Float> = getProperty("icon-rotate")

    fun withFilter(filter: Expression) = apply { setFilter(filter) }

    fun withSourceLayer(sourceLayer: String) = apply { setSourceLayer(sourceLayer) }
}

class FillLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }

    fun withSourceLayer(sourceLayer: String) = apply { setSourceLayer(sourceLayer) }
}

object Property {
    const val ICON_ANCHOR_CENTER = "center"
    const val ICON_ANCHOR_LEFT = "left"
    const val ICON_ANCHOR_RIGHT = "right"
    const val ICON_ANCHOR_TOP = "top"
    const val ICON_ANCHOR_BOTTOM = "bottom"
    const val ICON_ANCHOR_TOP_LEFT = "top-left"
    const val ICON_ANCHOR_TOP_RIGHT = "top-right"
    const val ICON_ANCHOR_BOTTOM_LEFT = "bottom-left"
    const val ICON_ANCHOR_BOTTOM_RIGHT = "bottom-right"
    const val TEXT_ANCHOR_CENTER = "center"
}

object PropertyFactory {
    @JvmStatic fun lineColor(value: String) = PropertyValue("line-color", value)

    @JvmStatic fun lineColor(expression: Expression) = PropertyValue("line-color", expression)

    @JvmStatic fun lineOpacity(value: Float) = PropertyValue("line-opacity", value)

    @JvmStatic fun lineWidth(value: Float) = PropertyValue("line-width", value)

    @JvmStatic fun iconImage(value: String) = PropertyValue("icon-image", value)

    @JvmStatic fun iconImage(expression: Expression) = PropertyValue("icon-image", expression)

    @JvmStatic fun iconRotate(value: Float) = PropertyValue("icon-rotate", value)

    @JvmStatic fun iconRotate(expression: Expression) = PropertyValue("icon-rotate", expression)

    @JvmStatic fun iconAllowOverlap(value: Boolean) = PropertyValue("icon-allow-overlap", value)

    @JvmStatic fun iconAnchor(value: String) = PropertyValue("icon-anchor", value)

    @JvmStatic fun iconSize(value: Float) = PropertyValue("icon-size", value)

    @JvmStatic fun iconSize(expression: Expression) = PropertyValue("icon-size", expression)

    @JvmStatic fun iconOpacity(value: Float) = PropertyValue("icon-opacity", value)

    @JvmStatic fun textAnchor(value: String) = PropertyValue("text-anchor", value)

    /**
     * The colour int is stored as it is; MapLibre's factory turns it into an rgba string.
     */
    @JvmStatic fun textColor(value: Int) = PropertyValue("text-color", value)

    @JvmStatic fun textField(value: String?) = PropertyValue("text-field", value)

    @JvmStatic fun textFont(value: Array<String>) = PropertyValue("text-font", value)

    @JvmStatic fun textSize(value: Float) = PropertyValue("text-size", value)

    @JvmStatic fun fillColor(value: String) = PropertyValue("fill-color", value)

    @JvmStatic fun fillOpacity(value: Float) = PropertyValue("fill-opacity", value)
}
