package com.pelvitia.panoramax.baba.lib.ssot.api.model

/** Capture trigger policy — distance / rotation thresholds. */
data class CaptureTriggerDso(val enabled: Boolean, val distanceMeters: Int, val rotationDegrees: Int)
