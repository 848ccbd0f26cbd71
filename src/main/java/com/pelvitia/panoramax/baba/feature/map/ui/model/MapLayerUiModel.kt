package com.pelvitia.panoramax.baba.feature.map.ui.model

/**
 * The selectable photo sources, exposed as map layers.
 */
enum class MapLayerUiModel {
    /**
     * Declaration order fixes ordinals; reordering entries changes every later ordinal.
     */
    PANORAMAX,

    USER_INSTANCE,

    LOCAL,
}
