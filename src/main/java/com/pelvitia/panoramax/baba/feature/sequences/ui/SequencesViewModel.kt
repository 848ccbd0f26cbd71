/*
 * Turns screen actions into effects sent to a state machine, and exposes the resulting UI state,
 * one-shot navigation events and paged sequence lists. `uiState` combines the state machine with
 * two input flows: whether sequences can be sent, and photo URI lists arriving through a buffered
 * channel. The init block seeds that channel with URIs read from the saved state handle. Each
 * click handler launches a coroutine and sends one effect. Effects that do work are handed use
 * case references or callbacks that emit on `_event`.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.pelvitia.panoramax.baba.core.ui.PagingDelegate
import com.pelvitia.panoramax.baba.core.ui.PagingDelegateImpl
import com.pelvitia.panoramax.baba.core.ui.statemachine.DefaultStateMachine
import com.pelvitia.panoramax.baba.core.ui.statemachine.StateMachine
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.CanSendSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.CreateSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.DeleteSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.ObserveSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendAllSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnCameraClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnCanSendSequencesReceivedEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnConfirmDeleteSequencesClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnConfirmSendAllSequencesEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnConfirmSendSequencesClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnDeleteSequencesClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnDismissDialogEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnPhotoPickedEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnResetSequencesSelectedEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnSendSequencesClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnSequenceClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnSequenceLongClickEffect
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.SequencesEffect
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import com.rickclephas.kmp.observableviewmodel.launch
import com.rickclephas.kmp.observableviewmodel.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * `observeSequences` and `canSendSequences` are used only while building properties, so they are
 * plain parameters. The other use cases stay as properties because handlers pass them into effects
 * later.
 */
class SequencesViewModel(
    savedStateHandle: SavedStateHandle,
    observeSequences: ObserveSequencesUseCase,
    private val sendAllSequences: SendAllSequencesUseCase,
    internal val sendSequences: SendSequencesUseCase,
    internal val createSequence: CreateSequenceUseCase,
    internal val deleteSequences: DeleteSequencesUseCase,
    canSendSequences: CanSendSequencesUseCase,
) : ViewModel() {

    private val sequencesDestination = savedStateHandle.toSequencesDestination()
    /**
     * The buffer lets the init block's `trySend` succeed before `uiState` has any collector.
     * Queued lists wait until the state flow starts collecting, and each list is received by a
     * single collector.
     */
    private val photoPickedChannel = Channel<List<String>>(Channel.BUFFERED)

    private val stateMachine: StateMachine<SequencesUiState, SequencesEffect> =
        DefaultStateMachine("SequencesViewModel") { SequencesUiState.start() }

    /**
     * With no replay, an event emitted while nobody subscribes is dropped. Otherwise `emit`
     * suspends until every subscriber has taken it.
     */
    internal val _event = MutableSharedFlow<SequencesEvent>()
    /**
     * The domain paging stream is mapped item by item through `toUiModel` before the delegate
     * receives it.
     */
    private val sequencePagingDelegate: PagingDelegate<SequenceUiModel> =
        PagingDelegateImpl(
            viewModelScope,
            observeSequences().map { pagingData -> pagingData.map { it.toUiModel() } },
        )

    val event: SharedFlow<SequencesEvent> = _event.asSharedFlow()

    /**
     * `WhileSubscribed(5000)` keeps the upstream running for five seconds after the last
     * subscriber leaves. A subscriber that returns within that window finds the same state machine
     * flow still active. `start()` is the value seen before the first emission.
     */
    val uiState: StateFlow<SequencesUiState> = stateMachine.createState(
        canSendSequences().map { OnCanSendSequencesReceivedEffect(it) },
        photoPickedChannel.receiveAsFlow().map { OnPhotoPickedEffect(it, createSequence::invoke) },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SequencesUiState.start())

    /**
     * `cachedIn` keeps loaded pages in the view model scope, so collecting again reuses them
     * instead of reloading. It requires a plain `CoroutineScope`, hence `.coroutineScope`.
     */
    val sequencesPagingData: Flow<PagingData<SequenceUiModel>> =
        sequencePagingDelegate.paging.cachedIn(viewModelScope.coroutineScope)
    val sequenceList: StateFlow<List<SequenceUiModel>> = sequencePagingDelegate.items

    fun onCameraClick() {
        viewModelScope.launch {
            // `GoCamera` is emitted only if the effect invokes the callback it is given.
            stateMachine.send(
                OnCameraClickEffect {
                    _event.emit(SequencesEvent.GoCamera)
                },
            )
        }
    }

    fun onSequenceClick(isUserOwner: Boolean, sequenceId: String) {
        viewModelScope.launch {
            // The effect passes owner and id back to the callback, which wraps them in a
            // `GoSequence` event.
            stateMachine.send(
                OnSequenceClickEffect(
                    isUserOwner,
                    sequenceId,
                ) { owner, id ->
                    _event.emit(SequencesEvent.GoSequence(owner, id))
                },
            )
        }
    }

    fun onConfirmSendAllSequences() {
        viewModelScope.launch {
            // `sendAllSequences::invoke` is passed as the send action. The second callback
            // launches its own coroutine, so it returns without waiting for event subscribers.
            stateMachine.send(
                OnConfirmSendAllSequencesEffect(sendAllSequences::invoke) {
                    this@SequencesViewModel.viewModelScope.launch {
                        _event.emit(SequencesEvent.AuthenticationRequired)
                    }
                },
            )
        }
    }

    fun onDismissDialog() {
        viewModelScope.launch {
            // Dismissal carries no data or callback.
            stateMachine.send(OnDismissDialogEffect)
        }
    }

    /**
     * Photos picked at runtime go straight to the state machine. Shared photos from the init block
     * take the channel path instead, and both paths build the same effect with `createSequence`.
     */
    fun onPhotoPicked(photoUris: List<String>) {
        viewModelScope.launch {
            stateMachine.send(OnPhotoPickedEffect(photoUris, createSequence::invoke))
        }
    }

    fun onSequenceLongClick(sequenceId: String) {
        viewModelScope.launch {
            // Only the id is sent; any selection bookkeeping happens in the state machine.
            stateMachine.send(OnSequenceLongClickEffect(sequenceId))
        }
    }

    fun onResetSequencesSelectedClick() {
        viewModelScope.launch {
            stateMachine.send(OnResetSequencesSelectedEffect)
        }
    }

    fun onSendSequencesClick() {
        viewModelScope.launch {
            stateMachine.send(OnSendSequencesClickEffect)
        }
    }

    fun onConfirmSendSequences() {
        viewModelScope.launch {
            // The ids sent come from the effect, not from this view model.
            stateMachine.send(
                OnConfirmSendSequencesClickEffect(
                    { sequenceIds -> sendSequences(sequenceIds) },
                ) {
                    // Same as the send-all authentication path: the event is emitted in a separate
                    // coroutine.
                    this@SequencesViewModel.viewModelScope.launch {
                        _event.emit(SequencesEvent.AuthenticationRequired)
                    }
                },
            )
        }
    }

    fun onSequencesDeleteClick() {
        viewModelScope.launch {
            stateMachine.send(OnDeleteSequencesClickEffect)
        }
    }

    fun onConfirmDeleteSequences() {
        viewModelScope.launch {
            // The effect decides which ids reach `deleteSequences`.
            stateMachine.send(
                OnConfirmDeleteSequencesClickEffect { sequenceIds ->
                    deleteSequences(sequenceIds)
                },
            )
        }
    }

    // region == Init Block

    init {
        // An empty list queues nothing, so no sequence creation starts when there are no shared
        // photos.
        if (sequencesDestination.sharedPhotoUris.isNotEmpty()) {
            // `trySend` does not suspend, which is required inside `init`. One element fits in the
            // buffered channel even before any collector exists.
            photoPickedChannel.trySend(sequencesDestination.sharedPhotoUris)
        }
    }

    // endregion
}
