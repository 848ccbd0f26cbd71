/*
 * Drives the camera screen. Each public handler turns a user or sensor event into an effect and
 * sends it to one state machine, and [uiState] is that machine's state fed by effects built from
 * stored settings and observed flows. Effects carry callbacks into this class, so calls such as
 * updateFlashMode, saveTakenPhoto or emitTakePhoto run only when the machine invokes them. During
 * a sequence, onTakenPhoto hands the machine awaitNextCapture, which watches uiState and compares
 * the current position and heading with lastCapture through CaptureDecision. recordSequence writes
 * pendingPanorama before launching its coroutine, and onRecordSequenceConfirm reads it back.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureDecision
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CapturePoint
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.CreateSequenceUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.GetCameraZoomRatioUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.GetPhotoFlashModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsLowBrightnessEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsMissingLocationEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsPreferSdCardStorageUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsShowAccuracyEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsTutorialLowBrightnessShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsTutorialSequenceShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveLastCurrentSequenceUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObservePhotoCropModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveSequenceTimerModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetCameraZoomRatioUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetPhotoCropModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetPhotoFlashModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetSequenceTimerModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetTutorialLowBrightnessShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetTutorialSequenceShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.TakenPhotoUseCase
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.GeoPositionUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.CameraEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraExtensionModeChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraModeChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraSensorChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraSensorsEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCompassChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCropModeChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnFlashModeChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnFocusModeChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnGpsChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnGpsNotEnableAirplaneModeEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnLocationPermissionFailureEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnLowBrightnessScreenTapEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnManualPhotoDirectionSelectedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnManualPhotoLocationChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnMapStyleChangeEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnMapStyleChangedConfirmEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnNewSequenceEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnRecordSequenceEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnSequenceClickEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnStopSequenceEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnTakePhotoEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnTakenPhotoEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnUserLocationChangedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnVolumeClickedEffect
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnZoomRatioChangedEffect
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Default distance, in meters, between two captures.
 */
internal const val DEFAULT_CAPTURE_DISTANCE_METERS = 10

/**
 * Default rotation, in degrees, between two captures.
 */
internal const val DEFAULT_CAPTURE_ROTATION_DEGREES = 30

/**
 * Initial zoom ratio.
 */
internal const val INITIAL_ZOOM_VALUE = 1f

/**
 * Use cases kept as properties are called again at event time. Those passed as plain parameters
 * (the observe ones, getCameraZoomRatio and observeCaptureTrigger) are used only once, to build
 * the effect flows behind uiState.
 */
class CameraViewModel(
    internal val createSequence: CreateSequenceUseCase,
    internal val takenPhoto: TakenPhotoUseCase,
    observeLastCurrentSequence: ObserveLastCurrentSequenceUseCase,
    internal val getPhotoFlashMode: GetPhotoFlashModeUseCase,
    internal val setPhotoFlashMode: SetPhotoFlashModeUseCase,
    observeSequenceTimerMode: ObserveSequenceTimerModeUseCase,
    private val setSequenceTimerMode: SetSequenceTimerModeUseCase,
    observePhotoCropMode: ObservePhotoCropModeUseCase,
    internal val setPhotoCropMode: SetPhotoCropModeUseCase,
    getCameraZoomRatio: GetCameraZoomRatioUseCase,
    private val setCameraZoomRatio: SetCameraZoomRatioUseCase,
    private val isTutorialSequenceShowed: IsTutorialSequenceShowedUseCase,
    private val setTutorialSequenceShowed: SetTutorialSequenceShowedUseCase,
    observeMapStyle: ObserveMapStyleUseCase,
    internal val setMapStyle: SetMapStyleUseCase,
    private val isTutorialLowBrightnessShowed: IsTutorialLowBrightnessShowedUseCase,
    internal val setTutorialLowBrightnessShowed: SetTutorialLowBrightnessShowedUseCase,
    private val isMissingLocationEnabled: IsMissingLocationEnabledUseCase,
    private val isLowBrightnessEnabled: IsLowBrightnessEnabledUseCase,
    private val isPreferSdCardStorage: IsPreferSdCardStorageUseCase,
    private val isShowAccuracyEnabled: IsShowAccuracyEnabledUseCase,
    observeCaptureTrigger: ObserveCaptureTriggerUseCase,
) : ViewModel() {

    // Location and heading of the last capture, compared by CaptureDecision
    // to decide when the next capture of a sequence is due.
    internal var lastCapture: CapturePoint? = null

    // Whether the sequence being started is a panorama; reused when the start
    // dialog is confirmed.
    private var pendingPanorama: Boolean = false

    /**
     * Single owner of the screen state; every handler below funnels through it, starting from the
     * same CameraUiState.start() that uiState exposes before its upstream produces anything.
     */
    private val stateMachine: StateMachine<CameraUiState, CameraEffect> =
        DefaultStateMachine(
            machineName = "CameraViewModel",
            initialValue = { CameraUiState.start() },
        )

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is not kept
     * for a later collector; the UI only sees the read-only [event] view.
     */
    internal val _event = MutableSharedFlow<CameraEvent>()
    val event: SharedFlow<CameraEvent> = _event.asSharedFlow()

    /**
     * Flash mode, zoom ratio, SD-card preference and accuracy display are read once per upstream
     * start through flow { emit(...) }, while sequence, timer, map style, crop mode and capture
     * trigger are observed continuously. filterNotNull drops null settings instead of forwarding
     * them. WhileSubscribed(5_000) keeps the upstream running for 5 seconds after the last
     * collector leaves; a later start runs the one-shot reads again.
     */
    val uiState: StateFlow<CameraUiState> =
        stateMachine.createState(
            observeLastCurrentSequence().map { uiEffect(it) },
            FlashModeEffectFlow(flow { emit(getPhotoFlashMode()) }),
            TimerModeEffectFlow(observeSequenceTimerMode().filterNotNull()),
            MapStyleEffectFlow(observeMapStyle().filterNotNull()),
            CropModeEffectFlow(observePhotoCropMode().filterNotNull()),
            ZoomRatioEffectFlow(flow { emitCameraZoomRatio(getCameraZoomRatio) }),
            PreferSdCardStorageEffectFlow(flow { emit(isPreferSdCardStorage()) }),
            AccuracyEnabledEffectFlow(flow { emit(isShowAccuracyEnabled()) }),
            CaptureTriggerEffectFlow(observeCaptureTrigger().filterNotNull()),
        ).stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(5_000), CameraUiState.start())

    /**
     * The lambda's own flashMode parameter shadows the argument, so updateFlashMode receives
     * whatever value the effect passes back, not necessarily the one given here.
     */
    fun onFlashModeChanged(flashMode: FlashModeUiModel) {
        // Like every handler here, this returns at once and does its work in a coroutine of the
        // view model's scope, which ends with the view model.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnFlashModeChangedEffect(flashMode) { flashMode ->
                    updateFlashMode(flashMode)
                },
            )
        }
    }

    fun onFocusModeChanged(focusMode: FocusModeUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnFocusModeChangedEffect(focusMode))
        }
    }

    /**
     * Bypasses the state machine: the new mode is only persisted, and it reaches uiState when
     * observeSequenceTimerMode emits it through TimerModeEffectFlow.
     */
    fun onTimerModeChanged(timerMode: TimerModeUiModel) {
        viewModelScope.coroutineScope.launch {
            setSequenceTimerMode(timerMode.toDomain())
        }
    }

    fun onCropModeChanged(cropMode: CropModeUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnCropModeChangedEffect(cropMode) { cropMode ->
                    updateCropMode(cropMode)
                },
            )
        }
    }

    /**
     * isMissingLocationEnabled is read when the coroutine runs, before the effect is built, so the
     * effect carries the setting as it is at tap time.
     */
    fun onTakePhoto() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnTakePhotoEffect(
                    isMissingLocationEnabled = isMissingLocationEnabled(),
                    takePhoto = { sequenceId, photoLocation, metadata, isPreferSdCardStorage ->
                        emitTakePhoto(sequenceId, photoLocation, metadata, isPreferSdCardStorage)
                    },
                    gpsDisable = { emitGpsDisable() },
                ),
            )
        }
    }

    /**
     * Normal sequence start; also resets pendingPanorama to false.
     */
    fun onRecordSequence() = recordSequence(isPanoramic = false)

    /** Confirms the start dialog (normal or panorama, per [pendingPanorama]). */
    fun onRecordSequenceConfirm() = recordSequence(isPanoramic = pendingPanorama)

    /**
     * Panorama start; sets pendingPanorama to true, so a later onRecordSequenceConfirm also starts
     * a panorama.
     */
    fun onPanoramaClick() = recordSequence(isPanoramic = true)

    /**
     * Shared by the three start entry points. Example: onPanoramaClick calls this with true, which
     * is written before launching; if the machine then asks for confirmation,
     * onRecordSequenceConfirm calls this again with true.
     */
    private fun recordSequence(isPanoramic: Boolean) {
        pendingPanorama = isPanoramic
        viewModelScope.coroutineScope.launch {
            // The three settings are read in argument order inside the coroutine: missing
            // location, low brightness, then the low-brightness tutorial flag.
            stateMachine.send(
                OnRecordSequenceEffect(
                    isMissingLocationEnabled = isMissingLocationEnabled(),
                    isLowBrightnessEnabled = isLowBrightnessEnabled(),
                    takePhoto = { sequenceId, photoLocation, metadata, isPreferSdCardStorage ->
                        emitRecordedPhoto(sequenceId, photoLocation, metadata, isPreferSdCardStorage)
                    },
                    isTutorialLowBrightnessShowed = isTutorialLowBrightnessShowed(),
                    onTutorialLowBrightnessShowed = { markLowBrightnessTutorialShowed() },
                    panorama = isPanoramic,
                ),
            )
        }
    }

    fun onStopSequence() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnStopSequenceEffect)
        }
    }

    /**
     * Called after each capture. The takePhoto callback requests the next shot for the same
     * sequenceId, onTakenPhoto saves this one, and awaitNextCapture lets the machine wait until
     * that next shot is due.
     */
    fun onTakenPhoto(sequenceId: String, uri: String, metadata: Metadata, timestamp: Long) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnTakenPhotoEffect(
                    timestamp = timestamp,
                    takePhoto = { photoLocation, metadata, isPreferSdCardStorage ->
                        emitRecordedPhoto(sequenceId, photoLocation, metadata, isPreferSdCardStorage)
                    },
                    onTakenPhoto = { saveTakenPhoto(sequenceId, uri, metadata) },
                    awaitNextCapture = ::awaitNextCapture,
                ),
            )
        }
    }

    /**
     * Suspends until the next capture of the running sequence is due.
     * Returns the state at that moment, or null once recording has stopped.
     */
    internal suspend fun awaitNextCapture(): CameraUiState? {
        // uiState is a StateFlow, so its current value is tested first. If recording has already
        // stopped, this returns at once. Otherwise it suspends until a state update makes the next
        // capture due. While waiting it counts as a subscriber and keeps the upstream alive.
        val state = uiState.first { !it.cameraMode.isRecording || isNextCaptureDue(it) }
        // Null tells the caller the sequence ended instead of a capture becoming due.
        return if (state.cameraMode.isRecording) state else null
    }

    private fun isNextCaptureDue(state: CameraUiState): Boolean {
        val current =
            capturePoint(
                location = state.photoLocation,
                heading = state.userHeading,
            )
        // Panorama sequences trigger on rotation, others on the configured trigger.
        val isPanorama = (state.cameraMode as? CameraMode.Sequence)?.panoramaShots != null
        // A mode that is not Sequence, or a Sequence with null panoramaShots, takes the else
        // branch. A panorama uses only the trigger's rotationDegrees, while other modes pass the
        // whole trigger, mapped to domain.
        return if (isPanorama) {
            CaptureDecision.shouldCapturePanorama(
                state.captureTrigger.rotationDegrees,
                lastCapture,
                current,
            )
        } else {
            CaptureDecision.shouldCapture(
                trigger = state.captureTrigger.toDomain(),
                last = lastCapture,
                current = current,
            )
        }
    }

    /**
     * Only a GeoPositionUiModel yields coordinates. For example, latitude 48.85, longitude 2.35
     * and accuracy 5 give CapturePoint(48.85, 2.35, 5, heading). Any other location type gives
     * null latitude, longitude and accuracy but keeps the heading.
     */
    internal fun capturePoint(
        location: PhotoLocationUiModel,
        heading: Float,
    ): CapturePoint {
        val geo = location as? GeoPositionUiModel
        return CapturePoint(
            latitude = geo?.latitude,
            longitude = geo?.longitude,
            accuracyMeters = geo?.accuracyMeters,
            headingDegrees = heading,
        )
    }

    fun onLocationPermissionFailure() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnLocationPermissionFailureEffect)
        }
    }

    fun onGpsEnabled(isEnabled: Boolean) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnGpsChangedEffect(isEnabled))
        }
    }

    fun onGpsNotEnableAirplaneMode() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnGpsNotEnableAirplaneModeEffect)
        }
    }

    /**
     * The low-brightness setting is read at dismissal time, not taken from the state.
     */
    fun onDismissDialog() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnDismissDialogEffect(isLowBrightnessEnabled = isLowBrightnessEnabled()))
        }
    }

    fun onUserLocationChanged(userLocation: PhotoLocationUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnUserLocationChangedEffect(userLocation))
        }
    }

    /**
     * Only raw coordinates are sent; the effect receives no accuracy value.
     */
    fun onManualPhotoLocationSelected(
        latitude: Double,
        longitude: Double,
    ) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnManualPhotoLocationChangedEffect(
                    latitude = latitude,
                    longitude = longitude,
                ),
            )
        }
    }

    /**
     * The tutorial flag is read now. Creating the sequence and marking the tutorial as shown are
     * handed over as references, so they happen only if the machine calls them.
     */
    fun onNewSequence() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnNewSequenceEffect(
                    onCreateSequence = createSequence::invoke,
                    isTutorialSequenceShowed = isTutorialSequenceShowed(),
                    onTutorialSequenceShowed = setTutorialSequenceShowed::invoke,
                ),
            )
        }
    }

    /**
     * The machine supplies ownership and sequence id from its state; this class only forwards them
     * to emitGoSequence.
     */
    fun onSequenceClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnSequenceClickEffect { isUserOwner, sequenceId ->
                    emitGoSequence(isUserOwner, sequenceId)
                },
            )
        }
    }

    /**
     * The callback lets the machine fetch the flash mode again while it applies the new camera
     * mode.
     */
    fun onCameraModeClick(cameraMode: CameraMode) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnCameraModeChangedEffect(cameraMode) {
                    fetchFlashModeUiModel()
                },
            )
        }
    }

    fun onLowBrightnessScreenTap() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnLowBrightnessScreenTapEffect)
        }
    }

    /**
     * The only handler that calls trySend; all the others call send.
     */
    fun onCompassChanged(userHeading: Float) {
        viewModelScope.coroutineScope.launch {
            stateMachine.trySend(OnCompassChangedEffect(userHeading))
        }
    }

    fun onMapStyleChangedClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnMapStyleChangeEffect)
        }
    }

    /**
     * The chosen style is persisted only when the machine invokes the callback, and it comes back
     * into uiState through observeMapStyle.
     */
    fun onMapStyleChangedConfirm(mapStyle: MapStyleUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnMapStyleChangedConfirmEffect(mapStyle) {
                    confirmMapStyle(mapStyle)
                },
            )
        }
    }

    fun onManualPhotoDirectionSelected(manualPhotoLocation: ManualPhotoLocationUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnManualPhotoDirectionSelectedEffect(manualPhotoLocation))
        }
    }

    /**
     * Passes three handlers as references. Whichever one the machine invokes launches its own
     * coroutine and sends a separate effect.
     */
    fun onVolumeClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnVolumeClickedEffect(
                    onTakePhoto = ::onTakePhoto,
                    onRecordSequence = ::onRecordSequence,
                    onStopSequence = ::onStopSequence,
                ),
            )
        }
    }

    /**
     * The ratio is persisted through the callback, but ZoomRatioEffectFlow reads it only once per
     * upstream start, so a stored value reaches uiState again only after a restart.
     */
    fun onZoomRatioChanged(zoomRatio: Float) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnZoomRatioChangedEffect(zoomRatio, setCameraZoomRatio::invoke),
            )
        }
    }

    /**
     * Gives the machine the list of available sensors; onCameraSensorChanged then selects one of
     * them.
     */
    fun onCameraSensors(cameraSensors: List<CameraSensorUiModel>) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnCameraSensorsEffect(cameraSensors))
        }
    }

    fun onCameraSensorChanged(cameraSensorUiModel: CameraSensorUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnCameraSensorChangedEffect(cameraSensorUiModel))
        }
    }

    fun onCameraExtensionModeChanged(cameraExtensionMode: CameraExtensionModeUiModel) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnCameraExtensionModeChangedEffect(cameraExtensionMode))
        }
    }
}
