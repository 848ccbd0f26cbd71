/*
 * Lists the outcomes of sending chosen sequences, with the same three cases as
 * SendAllSequencesResult.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

sealed interface SendSequencesResult {
    data object Success : SendSequencesResult
    data object AuthenticationRequired : SendSequencesResult
    data object Error : SendSequencesResult
}
