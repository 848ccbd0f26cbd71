/*
 * Reads and extends photo ids stored under the panoramax key and panoramax:N keys, each value
 * holding semicolon-separated ids.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

object PanoramaxTags {

    const val KEY = "panoramax"

    private val INDEXED_KEY = Regex("^panoramax:(\\d+)$")

    /**
     * Keys such as panoramax:x are ignored; values are split on semicolons and trimmed, and empty
     * pieces are dropped.
     */
    fun photoIds(tags: Map<String, String>): Set<String> = tags
        .filterKeys { it == KEY || INDEXED_KEY.matches(it) }
        .values
        .flatMap { it.split(';').map(String::trim) }
        .filter { it.isNotEmpty() }
        .toSet()

    /**
     * Returns the input map when no new id remains; otherwise ids fill the lowest free keys from
     * panoramax upward, so with only panoramax:1 taken, two ids go to panoramax and panoramax:2.
     */
    fun addPhotos(tags: Map<String, String>, photoIds: List<String>): Map<String, String> {
        val existing = photoIds(tags)
        val toAdd = photoIds.distinct().filterNot { it in existing }
        if (toAdd.isEmpty()) return tags
        val result = tags.toMutableMap()
        var index = 0
        toAdd.forEach { id ->
            // Skip keys that are already used
            while (keyAt(index) in result) index++
            result[keyAt(index)] = id
            index++
        }
        return result
    }

    private fun keyAt(index: Int): String = if (index == 0) KEY else "$KEY:$index"
}
