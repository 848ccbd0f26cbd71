package com.pelvitia.panoramax.baba.feature.camera.domain.model

/**
 * Interval between two shots of a sequence.
 */
enum class TimerMode(val delayInMs: Long) {
    ONE(1_000),
    THREE(3_000),
    FIVE(5_000),
    TEN(10_000),
    TWENTY(20_000),
}
