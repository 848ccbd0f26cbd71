/*
 * Tracks whether the full-screen photo overlay is closed or showing photos from an index, zero by
 * default.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

sealed interface FullScreenOverlayState {
    data object Closed : FullScreenOverlayState
    data class Photos(val index: Int = 0) : FullScreenOverlayState
}
