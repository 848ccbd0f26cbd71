/*
 * Exception that only wraps a given throwable as its cause.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.model

class CannotSendAllSequencesException(
    throwable: Throwable,
) : Exception(throwable)
