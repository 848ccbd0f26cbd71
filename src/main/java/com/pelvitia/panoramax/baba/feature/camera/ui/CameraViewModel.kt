package com.pelvitia.panoramax.baba.feature.camera.ui

/**
 * Default distance, in meters, between two captures.
 */
private const val DEFAULT_CAPTURE_DISTANCE_METERS = 10

/**
 * Default rotation, in degrees, between two captures.
 */
private const val DEFAULT_CAPTURE_ROTATION_DEGREES = 30

/**
 * Initial zoom ratio.
 */
private const val INITIAL_ZOOM_VALUE = 1f
