package com.pelvitia.panoramax.baba.lib.ssot.api.model

import kotlinx.serialization.Serializable

/**
 * Terms of service acceptance status for the authenticated user.
 */
@Serializable
sealed interface TermsOfServiceStatus {

    /**
     * Terms have been accepted.
     */
    @Serializable
    data object Accepted : TermsOfServiceStatus

    /**
     * Terms have NOT been accepted.
     */
    @Serializable
    data object NotAccepted : TermsOfServiceStatus

    /**
     * Status is unknown.
     */
    @Serializable
    data object Unknown : TermsOfServiceStatus
}
