/*
 * MapViewModel drives the map screen. It turns five observed data streams into effects that the
 * state machine folds into uiState. Most user actions are sent to the same machine as effects from
 * coroutines on viewModelScope. A few actions only navigate: camera and open sequence skip the
 * machine and emit a one-shot MapEvent on event. Some effects are given callbacks so they can
 * report events or failures back through that same event flow.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveLayersPanoramaxVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveSequencesUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveUserIdUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveUserInstanceUrlUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetLayersPanoramaxVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.MapEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnCloseSequenceDetailClickEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnGpsChangedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnGpsNotEnableAirplaneModeEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLayersPanoramaxVisibleReceivedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLocationPermissionFailureEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLocationTrackingChangedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapDatasChangedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapStyleChangedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapStyleReceivedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMarkerPhotoSelectionEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnRecenterUserLocationEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnSequencesReceivedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserIdReceivedEffect
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserInstanceUrlReceivedEffect
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The observe use cases are only used while uiState is built, so they are not kept as fields.
 * getPhoto and the two setters are kept because later actions need them.
 */
open class MapViewModel(
    observeSequences: ObserveSequencesUseCase,
    private val getPhoto: GetPhotoUseCase,
    observeMapStyle: ObserveMapStyleUseCase,
    observeLayersPanoramaxVisible: ObserveLayersPanoramaxVisibleUseCase,
    observeUserId: ObserveUserIdUseCase,
    observeUserInstanceUrl: ObserveUserInstanceUrlUseCase,
    internal val setMapStyle: SetMapStyleUseCase,
    internal val setLayersPanoramaxVisible: SetLayersPanoramaxVisibleUseCase,
) : ViewModel() {
    /**
     * The single holder of screen state: every state-changing action below ends up as an effect
     * sent here, and uiState reads from it. The lambda supplies the same start state that uiState
     * shows before anything arrives.
     */
    internal val stateMachine: StateMachine<MapUiState, MapEffect> =
        DefaultStateMachine("MapViewModel") { MapUiState.start() }

    /**
     * Created with the default settings, so there is no replay and no buffer. An event emitted
     * while nothing collects is dropped, and emit suspends until current collectors have taken it,
     * which is why each emit runs in its own launched coroutine.
     */
    internal val _event = MutableSharedFlow<MapEvent>()
    val event: SharedFlow<MapEvent> = _event.asSharedFlow()

    /**
     * Each of the five sources is mapped to its received effect and handed to createState.
     * WhileSubscribed(5000) keeps these observations running for five seconds after the last
     * collector leaves, so a brief gap in collection does not restart them. Collectors see
     * MapUiState.start() until the first state is produced.
     */
    val uiState = stateMachine.createState(
        observeSequences().mapSequences(),
        observeMapStyle().mapMapStyles(),
        observeLayersPanoramaxVisible().mapLayers(),
        observeUserId().mapUserId(),
        observeUserInstanceUrl().mapUserInstanceUrl(),
    )
        .stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(5000), MapUiState.start())

    /**
     * Navigation only: no effect is sent and the state is unchanged.
     */
    fun onCameraClick() {
        viewModelScope.coroutineScope.launch {
            _event.emit(MapEvent.GoCamera)
        }
    }

    /**
     * The effect carries no data, so the machine only learns that the permission was refused.
     */
    fun onLocationPermissionFailure() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnLocationPermissionFailureEffect) }
    }

    /**
     * The current GPS flag is forwarded as is, so the machine sees both enabling and disabling.
     */
    fun onGpsEnabled(isEnabled: Boolean) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnGpsChangedEffect(isEnabled))
        }
    }

    fun onGpsNotEnableAirplaneMode() {
        viewModelScope.coroutineScope.launch { stateMachine.send(OnGpsNotEnableAirplaneModeEffect) }
    }

    /**
     * Forwards whether the camera is still following the user, for example false once tracking
     * stops.
     */
    fun onCameraTrackingChanged(isLocationTracking: Boolean) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnLocationTrackingChangedEffect(isLocationTracking))
        }
    }

    /**
     * The effect is given a plain callback rather than the event flow. Any event it reports is
     * emitted from a new coroutine, so the callback itself never waits on a collector.
     */
    fun onRecenterClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnRecenterUserLocationEffect { event ->
                    viewModelScope.coroutineScope.launch { _event.emit(event) }
                },
            )
        }
    }

    fun onDismissDialog() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnDismissDialogEffect)
        }
    }

    /**
     * The effect is given getPhoto to load the photo and a callback that reports a failed load as
     * an UnableToGetPhoto event.
     */
    fun onMarkerPhotoClick(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String,
    ) {
        // getPhoto is passed as a function reference, so the effect can load the photo without
        // holding the use case.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnMarkerPhotoSelectionEffect(
                    isUserOwner,
                    sequenceId,
                    photoId,
                    getPhoto::invoke,
                    MarkerPhotoClickUnableToGet(this@MapViewModel),
                ),
            )
        }
    }

    /**
     * Unlike a marker click, opening a sequence skips the state machine and goes straight to
     * navigation with the owner flag and id.
     */
    fun onOpenSequence(isUserOwner: Boolean, sequenceId: String) {
        viewModelScope.coroutineScope.launch {
            _event.emit(MapEvent.GoSequence(isUserOwner, sequenceId))
        }
    }

    /**
     * The effect carries no data; the machine decides what closing the detail resets.
     */
    fun onCloseSequenceDetailClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnCloseSequenceDetailClickEffect)
        }
    }

    /**
     * The effect carries no data; the chosen style arrives later through onMapStyleChangedConfirm.
     */
    fun onMapStyleChangedClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnMapStyleChangedEffect)
        }
    }

    /**
     * The confirm effect closes the dialog and persists the style. The new style then comes back
     * through observeMapStyle into uiState.
     */
    fun onMapStyleChangedConfirm(mapStyle: MapStyleUiModel) {
        viewModelScope.coroutineScope.launch(block = MapStyleChangedConfirmSend(this, mapStyle))
    }

    /**
     * The effect carries no data; the chosen layers arrive later through
     * onLayersPanoramaxVisibleConfirm.
     */
    fun onMapDatasChangedClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnMapDatasChangedEffect)
        }
    }

    /**
     * The confirm effect persists the layers, then closes the dialog.
     */
    fun onLayersPanoramaxVisibleConfirm(mapLayers: ImmutableSet<MapLayerUiModel>) {
        viewModelScope.coroutineScope.launch(block = LayersPanoramaxVisibleConfirmSend(this, mapLayers))
    }
}

/**
 * Gives each emitted list of sequences the effect type that createState expects.
 */
private fun Flow<List<Sequence>>.mapSequences(): Flow<OnSequencesReceivedEffect> = SequencesEffectFlow(this)

/**
 * Gives each emitted style the effect type that createState expects, so a persisted change reaches
 * uiState this way.
 */
private fun Flow<MapStyle>.mapMapStyles(): Flow<OnMapStyleReceivedEffect> = MapStyleEffectFlow(this)

/**
 * Gives each emitted set of visible layers the effect type that createState expects.
 */
private fun Flow<Set<MapLayer>>.mapLayers(): Flow<OnLayersPanoramaxVisibleReceivedEffect> = LayersEffectFlow(this)

/** A null user id (logged out) is passed on, so the user's layer filter is cleared. */
private fun Flow<String?>.mapUserId(): Flow<OnUserIdReceivedEffect> = map { OnUserIdReceivedEffect(it) }

/**
 * Gives each emitted instance URL the effect type that createState expects; unlike the user id,
 * this stream is non-null.
 */
private fun Flow<String>.mapUserInstanceUrl(): Flow<OnUserInstanceUrlReceivedEffect> = UserInstanceUrlEffectFlow(this)
