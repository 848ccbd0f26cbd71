package com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence

/**
 * Starts sending a sequence in the background.
 */
interface SendSequenceBackground {
    suspend fun start(sequenceId: String)
}
