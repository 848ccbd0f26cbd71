package com.pelvitia.panoramax.baba.feature.map.domain.model

/** An OSM element together with the photos linked to it. */
data class OsmLink(
    val element: OsmElement,
    val photos: List<LinkPhoto>,
)
