/*
 * Enumerates the five map style values this UI model can hold.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class MapStyleUiModel {
    LIBERTY,
    OPEN_STREET_MAP,
    OPEN_TOPO_MAP,
    CYCLOSM,
    IGN_SATELLITE
}
