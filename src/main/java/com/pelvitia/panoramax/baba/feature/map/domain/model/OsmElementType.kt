package com.pelvitia.panoramax.baba.feature.map.domain.model

/** OpenStreetMap element type with its OSM name. */
enum class OsmElementType(val osmName: String) {
    NODE("node"),
    WAY("way"),
    RELATION("relation"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive. Unknown names return null.
         */
        fun fromOsmName(name: String): OsmElementType? =
            entries.firstOrNull { type -> type.osmName == name }
    }
}
