/*
 * Three outcomes of sending a sequence: login needed, success or failure.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

sealed interface SendSequenceResult {
    data object AuthenticationRequired : SendSequenceResult
    data object Success : SendSequenceResult
    data object Failure : SendSequenceResult
}
