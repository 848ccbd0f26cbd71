/*
 * Lists the three outcomes of sending all sequences: success, login needed first, or failure.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

sealed interface SendAllSequencesResult {
    data object Success : SendAllSequencesResult
    data object AuthenticationRequired : SendAllSequencesResult
    data object Error : SendAllSequencesResult
}
