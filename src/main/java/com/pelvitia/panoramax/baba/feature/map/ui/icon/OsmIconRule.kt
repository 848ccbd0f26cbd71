package com.pelvitia.panoramax.baba.feature.map.ui.icon

/**
 * Une règle OSM -> icône (clé de dessin). [extraKey]/[extraValue] sont optionnels :
 * la règle matche si `tags[key] == value` (ou value == null) ET, si extraKey est
 * fourni, `tags[extraKey] == extraValue`.
 */
internal data class OsmIconRule(
    val key: String,
    val value: String?,
    val extraKey: String?,
    val extraValue: String?,
    val icon: String,
)
