package com.pelvitia.panoramax.baba.lib.map.impl.model

/**
 * Base maps. The raster ones are small style files in the app's assets.
 */
enum class MapStyle(val uri: String) {
    LIBERTY("https://tiles.openfreemap.org/styles/liberty"),
    OPEN_STREET_MAP("asset://styles/open_street_map.json"),
    OPEN_TOPO_MAP("asset://styles/open_topo_map.json"),
    CYCLOSM("asset://styles/cyclosm.json"),
    IGN_SATELLITE("asset://styles/ign_satellite.json"),
    IGN_SCAN("asset://styles/ign_scan.json"),
}
