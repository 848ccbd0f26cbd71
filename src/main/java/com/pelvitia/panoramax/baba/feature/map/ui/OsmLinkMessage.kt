/*
 * Fixed codes, not display text, that OsmLinkEvent.Message carries, covering photo selection,
 * loading, login, sending and annotation outcomes.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

enum class OsmLinkMessage {
    SELECT_AT_LEAST_ONE_PHOTO,
    LOCAL_PHOTO_NOT_LINKABLE,
    PHOTO_WITHOUT_LOCATION,
    PHOTO_LOAD_ERROR,
    ELEMENTS_LOAD_ERROR,
    NO_ELEMENTS,
    NOTHING_TO_SEND,
    LOGIN_REQUIRED,
    SEND_ERROR,
    ANNOTATION_SENT,
    ANNOTATION_NOT_LOGGED,
    ANNOTATION_NOT_ON_INSTANCE,
    ANNOTATION_INVALID_SHAPE,
    ANNOTATION_NO_TAGS,
    ANNOTATION_ERROR,
}
