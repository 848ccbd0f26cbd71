/*
 * Classifies a failure as either INTERNET or OTHER, with no further detail.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.model

enum class ErrorReason {
    INTERNET,
    OTHER,
}
