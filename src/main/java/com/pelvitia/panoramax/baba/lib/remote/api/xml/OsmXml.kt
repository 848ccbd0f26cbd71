package com.pelvitia.panoramax.baba.lib.remote.api.xml

import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmMemberDto

/**
 * Builds the OSM XML payloads: the changeset document and the
 * `<osmChange>` diff, rendered by hand.
 */
internal object OsmXml {
    /** The changeset document carrying the given tags. */
    fun changeset(tags: Map<String, String>): String =
        buildString {
            // Tags follow the map's iteration order. An empty map yields a bare changeset element.
            append("<osm><changeset>")
            for ((key, value) in tags) appendTag(key, value)
            append("</changeset></osm>")
        }

    /**
     * An `<osmChange>` that modifies every given element in [changesetId].
     */
    fun osmChangeModify(
        changesetId: Long,
        generator: String,
        elements: List<OsmElementDto>,
    ): String =
        buildString {
            // Every element goes under a single `<modify>` block, and an empty list yields an
            // empty block.
            append("<osmChange version=\"0.6\" generator=\"")
                .append(generator.escapeXml())
                .append("\"><modify>")
            for (element in elements) appendElement(changesetId, element)
            append("</modify></osmChange>")
        }

    private fun StringBuilder.appendElement(
        changesetId: Long,
        element: OsmElementDto,
    ) {
        // The element's type becomes the tag name as is, so it must already be an XML name such as
        // node. The changeset attribute always comes from [changesetId], not from the element.
        append('<').append(element.type)
            .append(" id=\"").append(element.id)
            .append("\" version=\"").append(element.version)
            .append("\" changeset=\"").append(changesetId)
            .append('"')
        // Only nodes carry coordinates, and other types are written without lat and lon.
        if (element.type == "node") {
            append(" lat=\"").append(element.lat)
                .append("\" lon=\"").append(element.lon)
                .append('"')
        }
        append('>')
        // Node refs and members are written before tags. Null lists are skipped rather than
        // written empty.
        element.nodes?.forEach { append("<nd ref=\"").append(it).append("\"/>") }
        element.members?.forEach {
            append("<member type=\"").append(it.type)
                .append("\" ref=\"").append(it.ref)
                .append("\" role=\"").append(it.role.escapeXml())
                .append("\"/>")
        }
        element.tags?.forEach { (key, value) -> appendTag(key, value) }
        append("</").append(element.type).append('>')
    }

    /**
     * Shared by changeset and element output, so both escape keys and values the same way.
     */
    private fun StringBuilder.appendTag(
        key: String,
        value: String,
    ) {
        append("<tag k=\"").append(key.escapeXml())
            .append("\" v=\"").append(value.escapeXml())
            .append("\"/>")
    }

    // Escape every XML metacharacter — not only `&<>` but `'` too — so tag
    // keys, values and member roles can never terminate the quoted attributes
    // they are interpolated into.
    private fun String.escapeXml(): String =
        buildString {
            for (char in this@escapeXml) when (char) {
                '&' -> append("&amp;")
                '<' -> append("&lt;")
                '>' -> append("&gt;")
                '"' -> append("&quot;")
                '\'' -> append("&apos;")
                '\n' -> append("&#10;")
                '\t' -> append("&#9;")
                '\r' -> append("&#13;")
                else -> append(char)
            }
        }
}
