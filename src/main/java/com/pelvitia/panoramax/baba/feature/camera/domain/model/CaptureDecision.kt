/*
 * Decides whether to take a photo by comparing the current capture point with the previous one.
 * shouldCapture returns true at the first condition met: triggering off or no previous point,
 * enough turn, a missing position, poor accuracy, then enough haversine distance.
 * shouldCapturePanorama checks only the turn.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

// World geometry constants.
private const val EARTH_RADIUS_METERS = 6_371_008.8
private const val DEGREES_TO_RADIANS = PI / 180.0
private const val FULL_TURN_DEGREES = 360f

object CaptureDecision {
    private const val MAX_ACCURACY_FACTOR = 3f

    fun shouldCapture(trigger: CaptureTrigger, last: CapturePoint?, current: CapturePoint): Boolean {
        if (!trigger.enabled || last == null) return true
        if (headingDelta(last.headingDegrees, current.headingDegrees) >= trigger.rotationDegrees) return true
        if (!last.hasPosition || !current.hasPosition) return true
        // Accuracy worse than three times the distance step also forces a capture: with a 5 m
        // step, anything above 15 m does.
        if (current.accuracyMeters != null && current.accuracyMeters > trigger.distanceMeters * MAX_ACCURACY_FACTOR) return true
        return distanceMeters(last, current) >= trigger.distanceMeters
    }

    fun shouldCapturePanorama(rotationDegrees: Int, last: CapturePoint?, current: CapturePoint): Boolean {
        if (last == null) return true
        return headingDelta(last.headingDegrees, current.headingDegrees) >= rotationDegrees
    }

    fun headingDelta(from: Float, to: Float): Float {
        // Normalizes the difference into 0..360, then takes the shorter way round: from 350 to 10
        // gives 20, not 340.
        val d = abs(((to - from) % FULL_TURN_DEGREES + FULL_TURN_DEGREES) % FULL_TURN_DEGREES)
        return min(d, FULL_TURN_DEGREES - d)
    }

    fun distanceMeters(a: CapturePoint, b: CapturePoint): Double {
        // Null coordinates become 0.0; shouldCapture reaches this only after both positions are
        // known to exist.
        val lat1 = (a.latitude ?: 0.0) * DEGREES_TO_RADIANS
        val lat2 = (b.latitude ?: 0.0) * DEGREES_TO_RADIANS
        val dLat = lat2 - lat1
        val dLon = ((b.longitude ?: 0.0) - (a.longitude ?: 0.0)) * DEGREES_TO_RADIANS
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(h))
    }
}
