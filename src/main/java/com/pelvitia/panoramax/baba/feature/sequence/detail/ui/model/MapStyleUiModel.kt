/*
 * Enumerates five map styles as plain constants carrying no data.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model

enum class MapStyleUiModel {
    LIBERTY,
    OPEN_STREET_MAP,
    OPEN_TOPO_MAP,
    CYCLOSM,
    IGN_SATELLITE
}
