/*
 * Exception whose message is a fixed prefix followed by the given sequence id.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.error

class UnableToGetSequenceException(sequenceId: String) : Exception("Unable to get sequence: $sequenceId")
