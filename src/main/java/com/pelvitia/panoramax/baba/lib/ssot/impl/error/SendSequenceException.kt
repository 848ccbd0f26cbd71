package com.pelvitia.panoramax.baba.lib.ssot.impl.error

/** Thrown when a sequence cannot be sent. */
class SendSequenceException(message: String = "Cannot send sequence") : Exception(message)
