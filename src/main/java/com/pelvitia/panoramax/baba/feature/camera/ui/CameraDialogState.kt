/*
 * Lists which dialog the camera screen shows, with Closed meaning none; because the interface is
 * sealed, a when over it can be checked exhaustively.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel

sealed interface CameraDialogState {
    data object Closed : CameraDialogState
    data object MapStyle : CameraDialogState
    data object MissingLocation : CameraDialogState
    data object GpsSettings : CameraDialogState
    data object TakeSequenceError : CameraDialogState
    data object TutorialSequence : CameraDialogState
    data object TutorialLowBrightness : CameraDialogState
    data object PermissionCatchupLocation : CameraDialogState
    /**
     * This is the only variant that carries data: the manual photo location the direction dialog
     * works with.
     */
    data class Direction(val location: ManualPhotoLocationUiModel) : CameraDialogState
}
