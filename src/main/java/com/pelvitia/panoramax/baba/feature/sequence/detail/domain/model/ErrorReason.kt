/*
 * Two-way classification of a failure: an internet problem versus any other cause.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model

enum class ErrorReason {
    INTERNET,
    OTHER,
}
