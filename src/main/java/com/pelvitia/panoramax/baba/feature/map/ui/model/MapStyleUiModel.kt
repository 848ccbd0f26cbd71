package com.pelvitia.panoramax.baba.feature.map.ui.model

/** Which background style the map draws. */
enum class MapStyleUiModel {
    /**
     * Entries keep declaration order; adding one mid-list shifts later ordinals.
     */
    LIBERTY,

    OPEN_STREET_MAP,

    OPEN_TOPO_MAP,
    CYCLOSM,
    IGN_SATELLITE,
}
