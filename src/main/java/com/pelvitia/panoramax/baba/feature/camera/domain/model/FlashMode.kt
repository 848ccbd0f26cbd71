/*
 * Enumerates the four flash settings: off, on, auto and always.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

enum class FlashMode { OFF, ON, AUTO, ALWAYS }
