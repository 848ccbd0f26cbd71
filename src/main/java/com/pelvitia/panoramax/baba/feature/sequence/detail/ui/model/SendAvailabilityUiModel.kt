/*
 * Result of the send check in SequenceDetailMapper; a missing location outranks the status check.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model

enum class SendAvailabilityUiModel {
    OK,
    MISSING_LOCATION,
    UNSUPPORTED
}
