/*
 * Declares upload of one sequence by id, or of every sequence not yet submitted.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

interface SendSequenceApi {
    suspend fun sendSequence(sequenceId: String): Result<Unit>
    suspend fun sendNotSubmittedSequences(): Result<Unit>
}
