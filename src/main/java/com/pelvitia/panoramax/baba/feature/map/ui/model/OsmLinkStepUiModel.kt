package com.pelvitia.panoramax.baba.feature.map.ui.model

/** Which step of the OSM link flow is active. */
enum class OsmLinkStepUiModel {
    /** No link in progress. */
    OFF,

    /** Photos are being selected for the link. */
    SELECTING_PHOTOS,

    /** Fetching the map elements near the selected photos. */
    LOADING_ELEMENTS,

    /** The element to link to is being chosen. */
    CHOOSING_ELEMENT,

    /** A link is being sent to OpenStreetMap. */
    SENDING,
}
