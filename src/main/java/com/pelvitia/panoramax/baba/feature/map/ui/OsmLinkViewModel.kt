package com.pelvitia.panoramax.baba.feature.map.ui

/**
 * Debounce window for viewport changes, in milliseconds (0.7 s).
 */
private const val VIEWPORT_DEBOUNCE_MILLIS = 700L
