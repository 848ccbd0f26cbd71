package com.pelvitia.panoramax.baba.lib.ssot.impl.error

/** Thrown when a new sequence row cannot be inserted. */
class CannotCreateSequenceException(message: String = "Cannot create sequence") : Exception(message)
