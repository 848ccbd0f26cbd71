/*
 * Wraps MapLibre's icon-anchor property strings in an enum. Callers pick an anchor by constant,
 * and its property field holds the exact string that MapLibre's icon anchor setting expects.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.symbol

import org.maplibre.android.style.layers.Property

/**
 * Part of the icon placed on the symbol's point.
 */
enum class IconAnchor(val property: String) {
    CENTER(Property.ICON_ANCHOR_CENTER),
    LEFT(Property.ICON_ANCHOR_LEFT),
    RIGHT(Property.ICON_ANCHOR_RIGHT),
    TOP(Property.ICON_ANCHOR_TOP),
    BOTTOM(Property.ICON_ANCHOR_BOTTOM),
    TOP_LEFT(Property.ICON_ANCHOR_TOP_LEFT),
    TOP_RIGHT(Property.ICON_ANCHOR_TOP_RIGHT),
    BOTTOM_LEFT(Property.ICON_ANCHOR_BOTTOM_LEFT),
    BOTTOM_RIGHT(Property.ICON_ANCHOR_BOTTOM_RIGHT),
}
