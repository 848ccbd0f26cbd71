package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * Thrown when no sequence is ready to be sent.
 */
class NotSubmittedSequencesEmptyException(
    message: String = "No sequence ready to be sent",
) : Exception(message)
