/*
 * Per-photo publish outcome: not yet submitted, published, or failed.
 */
package com.pelvitia.panoramax.baba.core.ui.model

enum class PhotoPublishStatusUiModel {
    NOT_SUBMITTED,

    PUBLISHED,

    FAILURE,
}
