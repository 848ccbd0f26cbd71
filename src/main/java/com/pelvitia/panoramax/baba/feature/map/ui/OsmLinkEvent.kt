/*
 * Three kinds of event: a message code to show, a URL to open, and a send result.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

/** Events surfaced by the OSM-linking flow. */
sealed interface OsmLinkEvent {
    data class Message(val message: OsmLinkMessage) : OsmLinkEvent

    data class OpenUrl(val url: String) : OsmLinkEvent

    /**
     * changesetId is nullable, so a send result can carry a count without an id.
     */
    data class Sent(val changesetId: Long?, val elementCount: Int) : OsmLinkEvent
}
