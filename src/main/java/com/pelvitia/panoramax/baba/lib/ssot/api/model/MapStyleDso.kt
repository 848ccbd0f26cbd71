package com.pelvitia.panoramax.baba.lib.ssot.api.model

/** Map base-tile style. */
enum class MapStyleDso { LIBERTY, OPEN_STREET_MAP, OPEN_TOPO_MAP, CYCLOSM, IGN_SATELLITE }
