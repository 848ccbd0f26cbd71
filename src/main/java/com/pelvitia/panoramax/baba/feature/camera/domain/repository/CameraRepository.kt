/*
 * Declares the storage contract that the camera use cases call. Five observe methods return Flows
 * of the crop mode, timer mode, map style, latest sequence (which may be null) and capture
 * trigger. Suspend methods read or write single settings, mark tutorials as shown, create
 * sequences and add photos. Each use case in this package calls one or two of these methods.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.repository

import com.pelvitia.panoramax.baba.feature.camera.domain.model.AddPhotoInput
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import kotlinx.coroutines.flow.Flow

interface CameraRepository {

    /**
     * Observe methods are plain functions, not suspend functions, so a caller can get the Flow
     * outside a coroutine and collect it later.
     */
    fun observePhotoCropMode(): Flow<CropMode>
    fun observeSequenceTimerMode(): Flow<TimerMode>
    fun observeMapStyle(): Flow<MapStyle>
    fun observeLastCurrentSequence(): Flow<Sequence?>
    fun observeCaptureTrigger(): Flow<CaptureTrigger>

    suspend fun isShowAccuracyEnabled(): Boolean
    suspend fun getCameraZoomRatio(): Float
    suspend fun setCameraZoomRatio(zoomRatio: Float)
    suspend fun isKeepCameraZoomEnabled(): Boolean
    suspend fun getPhotoFlashMode(): FlashMode
    suspend fun setPhotoFlashMode(flashMode: FlashMode)
    suspend fun setPhotoCropMode(cropMode: CropMode)
    suspend fun setSequenceTimerMode(timerMode: TimerMode)
    suspend fun setMapStyle(mapStyle: MapStyle)
    suspend fun isMissingLocationEnabled(): Boolean
    suspend fun isTutorialSequenceShowed(): Boolean
    /**
     * The tutorial setters take no argument, and no method declared here clears the flag again.
     */
    suspend fun setTutorialSequenceShowed()
    suspend fun isTutorialLowBrightnessShowed(): Boolean
    suspend fun setTutorialLowBrightnessShowed()
    suspend fun isLowBrightnessEnabled(): Boolean
    suspend fun isPreferSdCardStorage(): Boolean

    suspend fun createSequence()
    suspend fun addPhoto(photoInput: AddPhotoInput)
}
