/*
 * UI-side error reasons, one for each domain ErrorReason value.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model

enum class ErrorReasonUiModel {
    INTERNET,
    OTHER,
}
