/*
 * Five base map styles, with ordinal values 0 to 4 in declared order.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

enum class MapStyle {
    LIBERTY,
    OPEN_STREET_MAP,
    OPEN_TOPO_MAP,
    CYCLOSM,
    IGN_SATELLITE
}
