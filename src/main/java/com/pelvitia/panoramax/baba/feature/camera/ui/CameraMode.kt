/*
 * Describes the camera's capture mode as either a single Photo or a Sequence; the recording flag
 * and counters exist only on Sequence.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

sealed interface CameraMode {

    /**
     * Always false for Photo, since only a Sequence can be recording.
     */
    val isRecording: Boolean
        get() = this is Sequence && recording

    val isPhotoMode: Boolean
        get() = this is Photo

    val isSequenceMode: Boolean
        get() = this is Sequence

    data class Sequence(
        val recording: Boolean = false,
        val failedPhotosCount: Int = 0,
        val panoramaShots: Int? = null,
    ) : CameraMode

    data object Photo : CameraMode
}
