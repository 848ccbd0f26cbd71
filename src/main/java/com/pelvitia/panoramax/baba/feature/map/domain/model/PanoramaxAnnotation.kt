/*
 * Turns OSM elements, relative boxes and text into semantic tags and pixel shapes. suggestedTags
 * pairs the element's type/id reference with at most one feature tag, whose key gets the osm|
 * prefix. parseTags reads back the key=value lines that formatTags writes, dropping malformed or
 * oversized ones.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object PanoramaxAnnotation {

    const val OSM_REFERENCE_KEY = "osm"

    const val OSM_PREFIX = "osm|"

    const val MAX_KEY_LENGTH = 256

    const val MAX_VALUE_LENGTH = 2048

    private const val MIN_SIZE_PIXELS = 4

    fun osmReference(element: OsmElement): SemanticTag =
        SemanticTag(OSM_REFERENCE_KEY, "${element.type.osmName}/${element.id}")

    fun suggestedTags(element: OsmElement?): List<SemanticTag> {
        if (element == null) return emptyList()
        // Keys are tried in FEATURE_KEYS order and the first present one wins, so an element
        // tagged both shop and building yields only osm|shop.
        val featureEntry = FEATURE_KEYS.firstNotNullOfOrNull { key ->
            element.tags[key]?.let { value -> SemanticTag("$OSM_PREFIX$key", value) }
        }
        return listOfNotNull(osmReference(element), featureEntry)
    }

    /**
     * Edges are fractions of the image, clamped to 0..1 and ordered before scaling and rounding;
     * left 0.1 and right 0.5 on width 200 give 20 and 100. Null for non-positive sizes or for
     * shapes narrower or shorter than 4 pixels.
     */
    fun pixelShape(box: AnnotationBox, width: Int, height: Int): List<Int>? {
        if (width <= 0 || height <= 0) return null
        val left = (min(box.left, box.right).coerceIn(0f, 1f) * width).roundToInt()
        val right = (max(box.left, box.right).coerceIn(0f, 1f) * width).roundToInt()
        val top = (min(box.top, box.bottom).coerceIn(0f, 1f) * height).roundToInt()
        val bottom = (max(box.top, box.bottom).coerceIn(0f, 1f) * height).roundToInt()
        if (right - left < MIN_SIZE_PIXELS || bottom - top < MIN_SIZE_PIXELS) return null
        return listOf(left, top, right, bottom)
    }

    fun parseTags(text: String): List<SemanticTag> =
        text.lines().mapNotNull { line ->
            val separator = line.indexOf('=')
            // A value of 0 or less drops lines with no = or that start with it; only the first =
            // splits, so values may contain more.
            if (separator <= 0) return@mapNotNull null
            val key = line.substring(0, separator).trim()
            val value = line.substring(separator + 1).trim()
            if (key.isEmpty() || value.isEmpty()) return@mapNotNull null
            // Limits apply after trimming, and the distinct call then removes repeated pairs,
            // keeping first occurrences in order.
            if (key.length > MAX_KEY_LENGTH || value.length > MAX_VALUE_LENGTH) return@mapNotNull null
            SemanticTag(key, value)
        }.distinct()

    fun formatTags(tags: List<SemanticTag>): String =
        tags.joinToString("\n") { "${it.key}=${it.value}" }

    private val FEATURE_KEYS = listOf(
        "amenity", "shop", "tourism", "leisure", "man_made", "emergency", "historic", "office",
        "craft", "healthcare", "public_transport", "railway", "highway", "power", "barrier",
        "natural", "building"
    )
}
