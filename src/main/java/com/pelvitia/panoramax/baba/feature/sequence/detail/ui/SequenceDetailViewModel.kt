/*
 * Backs the sequence detail screen. It reads the sequence id and owner flag from the saved
 * navigation state, turns the sequence detail and map style streams into effects for a state
 * machine, and exposes the resulting screen state as uiState. Photos arrive on a separate paging
 * stream, mapped to UI models. Each public handler launches a coroutine that either sends an
 * effect to the state machine or emits a one-shot event on event. Effects that change data carry
 * callbacks into the use cases, so the state machine supplies the ids it holds and decides whether
 * and when the use case runs.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.AddPhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.DeletePhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.DeleteSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObservePhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObserveSequenceDetailUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.RequestPhotoOsmLinkResult
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.RequestPhotoOsmLinkUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SendSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdatePhotoDirectionUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdatePhotoLocationUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdateSequenceNameUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnCloseFullScreenOverlayEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnConfirmDeletePhotosClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnConfirmDeleteSequenceClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnDeletePhotosClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnDeleteSequenceClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnDirectionClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnEditNameConfirmedEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnEditNameEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnLocationSelectedEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnMapStyleChangeEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnPhotoClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnPhotoDeleteEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnPhotoLongClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnPhotoMissingLocationEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnPhotoPickedEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnResetPhotosSelectedEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnSendSequenceClickEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnSendSequenceEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnUpdatePhotoDirectionEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnUpdatePhotoLocationEffect
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.SequenceDetailEffect
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import com.rickclephas.kmp.nativecoroutines.NativeCoroutinesState
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Use cases needed only to build the two streams are plain constructor parameters, read once
 * during initialization. The others are kept as properties. Those marked internal rather than
 * private can be reached from anywhere in the same module.
 */
class SequenceDetailViewModel(
    savedStateHandle: SavedStateHandle,
    observeSequenceDetail: ObserveSequenceDetailUseCase,
    observePhotos: ObservePhotosUseCase,
    internal val updatePhotoLocation: UpdatePhotoLocationUseCase,
    internal val updatePhotoDirection: UpdatePhotoDirectionUseCase,
    internal val deletePhotos: DeletePhotosUseCase,
    internal val deleteSequence: DeleteSequenceUseCase,
    internal val sendSequence: SendSequenceUseCase,
    observeMapStyle: ObserveMapStyleUseCase,
    internal val setMapStyle: SetMapStyleUseCase,
    private val addPhotos: AddPhotosUseCase,
    private val updateSequenceName: UpdateSequenceNameUseCase,
    private val requestPhotoOsmLink: RequestPhotoOsmLinkUseCase,
) : ViewModel() {
    /**
     * Property initializers run in declaration order, so this must stay above photosPagingData and
     * uiState. Both read it while the object is being built, and moving it below them would make
     * them read an uninitialized field.
     */
    private val sequenceDetailDestination = savedStateHandle.toSequenceDetailDestination()

    /**
     * The initial Loading state uses the LIBERTY style. uiState below starts from the same value,
     * so the first frame agrees with the machine before any effect arrives.
     */
    internal val stateMachine: StateMachine<SequenceDetailUiState, SequenceDetailEffect> =
        DefaultStateMachine("SequenceDetailViewModel") {
            SequenceDetailUiState.Loading(mapStyle = MapStyleUiModel.LIBERTY)
        }

    /**
     * The mapping runs per item inside each PagingData. cachedIn comes after the map, so already
     * mapped pages are kept in the view model scope. A new collector, for example after the screen
     * is recreated, reuses the loaded pages instead of restarting paging.
     */
    val photosPagingData: Flow<PagingData<PhotoDetailUiModel>> =
        observePhotos(
            sequenceDetailDestination.isUserOwner,
            sequenceDetailDestination.sequenceId,
        ).map { pagingData ->
            pagingData.map { photoDetail -> photoDetail.toUiModel() }
        }.cachedIn(viewModelScope.coroutineScope)

    /**
     * Both source streams are converted into effects and handed to createState, which folds them
     * into SequenceDetailUiState. WhileSubscribed(5_000) keeps the upstream running for 5 seconds
     * after the last collector leaves, so a short gap such as a rotation does not restart the
     * observation.
     */
    @NativeCoroutinesState
    val uiState: StateFlow<SequenceDetailUiState> =
        stateMachine.createState(
            observeSequenceDetail(
                sequenceDetailDestination.isUserOwner,
                sequenceDetailDestination.sequenceId,
            ).map { result -> result.toEffect() },
            observeMapStyle().map { mapStyle -> mapStyle.toEffect() },
        ).stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(5_000),
            SequenceDetailUiState.Loading(mapStyle = MapStyleUiModel.LIBERTY),
        )

    /**
     * MutableSharedFlow() has no replay and no extra buffer. emit waits for active collectors, and
     * an event emitted while nothing collects is dropped rather than queued. For example, a GoBack
     * emitted while the screen is not collecting is lost.
     */
    internal val _event = MutableSharedFlow<SequenceDetailEvent>()

    /**
     * Read-only view of _event, so outside callers can collect events but not emit them.
     */
    @NativeCoroutines
    val event: SharedFlow<SequenceDetailEvent> = _event.asSharedFlow()

    fun onLinkPhotoToOsmClick(
        photoId: String,
        isOnPanoramax: Boolean,
    ) {
        // The request runs synchronously on the calling thread, before any coroutine starts. Only
        // the emit below needs a coroutine, because emit suspends.
        val result = requestPhotoOsmLink(
            sequenceDetailDestination.isUserOwner,
            sequenceDetailDestination.sequenceId,
            photoId,
            isOnPanoramax,
        )
        viewModelScope.coroutineScope.launch {
            // The when has no else branch, so it compiles only while it covers every
            // RequestPhotoOsmLinkResult case. Requested leads to the map, and LocalPhoto tells the
            // UI the photo cannot be linked.
            _event.emit(
                when (result) {
                    RequestPhotoOsmLinkResult.Requested -> SequenceDetailEvent.GoMapToLinkPhoto
                    RequestPhotoOsmLinkResult.LocalPhoto -> SequenceDetailEvent.LocalPhotoNotLinkable
                },
            )
        }
    }

    fun onPhotoClick(
        photoId: String,
        index: Int,
    ) {
        // Like every handler here, this returns at once. The effect is sent when the launched
        // coroutine runs, so the state change is not visible yet when the call returns.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnPhotoClickEffect(
                    photoId = photoId,
                    index = index,
                ),
            )
        }
    }

    fun onPhotoLongClick(photoId: String) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnPhotoLongClickEffect(photoId))
        }
    }

    fun onDeletePhotosClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnDeletePhotosClickEffect)
        }
    }

    /**
     * Deletion takes its photo ids from the state machine. When every photo is deleted, the
     * screen is sent back.
     */
    fun onConfirmDeletePhotos() {
        // The deletion callback receives whatever ids the state machine passes in. The second
        // callback only emits GoBack and does not delete anything itself.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnConfirmDeletePhotosClickEffect(
                    onDeletePhotos = { photoIds -> confirmDeletePhotos(photoIds) },
                    onFullDeletePhotos = { emitGoBack() },
                ),
            )
        }
    }

    fun onDismissDialog() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnDismissDialogEffect)
        }
    }

    fun onSendSequenceClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnSendSequenceEffect)
        }
    }

    fun onConfirmSendSequence() {
        viewModelScope.coroutineScope.launch {
            // The sequence id given to the callback comes from the state machine, not from
            // sequenceDetailDestination, so the send runs on the id the current state holds.
            stateMachine.send(
                OnSendSequenceClickEffect(
                    onSequenceSend = { sequenceId -> confirmSendSequence(sequenceId) },
                ),
            )
        }
    }

    fun onSequenceDeleteClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnDeleteSequenceClickEffect)
        }
    }

    fun onConfirmDeleteSequence() {
        viewModelScope.coroutineScope.launch {
            // As with sending, the id is supplied by the state machine when it invokes the
            // callback. The deletion does not run if the machine never calls it.
            stateMachine.send(
                OnConfirmDeleteSequenceClickEffect(
                    onDeleteSequence = { sequenceId -> confirmDeleteSequence(sequenceId) },
                ),
            )
        }
    }

    fun onBackClick() {
        viewModelScope.coroutineScope.launch {
            // Back skips the state machine entirely, so the UI state is left as it is and only the
            // event is emitted.
            _event.emit(SequenceDetailEvent.GoBack)
        }
    }

    fun onResetPhotosSelectedClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnResetPhotosSelectedEffect)
        }
    }

    fun onCloseFullScreenOverlay() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnCloseFullScreenOverlayEffect)
        }
    }

    fun onLocationSelected(
        photoId: String,
        latLng: LatLng,
    ) {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnLocationSelectedEffect(
                    photoId = photoId,
                    latLng = latLng,
                ),
            )
        }
    }

    fun onUpdatePhotoLocation(
        photoId: String,
        latLng: LatLng,
    ) {
        viewModelScope.coroutineScope.launch {
            // Inside the lambda, updatePhotoLocation is the use case property, called through its
            // invoke operator. The state machine decides whether to call it with the id and
            // location it is given.
            stateMachine.send(
                OnUpdatePhotoLocationEffect(
                    photoId = photoId,
                    latLng = latLng,
                    updatePhotoLocation = { id, location -> updatePhotoLocation(id, location) },
                ),
            )
        }
    }

    fun onMapStyleChangedClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnMapStyleChangeEffect)
        }
    }

    /**
     * The effect closes the dialog, then stores the style. The new style reaches uiState only
     * through the observeMapStyle stream after setMapStyle stores it.
     */
    fun onMapStyleChangedConfirm(mapStyle: MapStyleUiModel) {
        viewModelScope.coroutineScope.launch {
            // Unlike the other confirm handlers, this calls confirmMapStyleChange directly instead
            // of sending an effect.
            confirmMapStyleChange(mapStyle)
        }
    }

    fun onDirectionClick(
        photoId: String,
        direction: Float,
        location: LatLng?,
    ) {
        // location may be null. It is passed through unchanged as latLng, so the effect must
        // handle a missing location.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnDirectionClickEffect(
                    photoId = photoId,
                    direction = direction,
                    latLng = location,
                ),
            )
        }
    }

    fun onDirectionChanged(
        photoId: String,
        direction: Float,
    ) {
        viewModelScope.coroutineScope.launch {
            // Unlike the location update, this callback goes through changePhotoDirection rather
            // than calling the use case directly.
            stateMachine.send(
                OnUpdatePhotoDirectionEffect(
                    photoId = photoId,
                    direction = direction,
                    updatePhotoDirection = { id, newDirection -> changePhotoDirection(id, newDirection) },
                ),
            )
        }
    }

    fun onPhotoPicked(photoUris: List<String>) {
        viewModelScope.coroutineScope.launch {
            // addPhotos::invoke is a bound reference, so the state machine calls the use case as
            // an upload callback. An empty uri list is still sent, because this handler does no
            // check.
            stateMachine.send(
                OnPhotoPickedEffect(
                    uris = photoUris,
                    onUploadFile = addPhotos::invoke,
                ),
            )
        }
    }

    fun onPhotoDeleteClick(photoId: String) {
        viewModelScope.coroutineScope.launch {
            // Targets one photo by id, unlike onDeletePhotosClick, which works on the photos
            // already selected in the state machine.
            stateMachine.send(OnPhotoDeleteEffect(photoId))
        }
    }

    fun onPhotoMissingLocationClick() {
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnPhotoMissingLocationEffect)
        }
    }

    fun onEditNameClick() {
        Logger.e("TEST") { "onEditNameClick" }
        viewModelScope.coroutineScope.launch {
            stateMachine.send(OnEditNameEffect)
        }
    }

    fun onEditNameConfirmed(newName: String) {
        // The name is forwarded exactly as typed, with no trimming or empty check here.
        // updateSequenceName::invoke becomes the callback that stores it.
        viewModelScope.coroutineScope.launch {
            stateMachine.send(
                OnEditNameConfirmedEffect(
                    newName = newName,
                    onEditNameConfirmed = updateSequenceName::invoke,
                ),
            )
        }
    }
}
