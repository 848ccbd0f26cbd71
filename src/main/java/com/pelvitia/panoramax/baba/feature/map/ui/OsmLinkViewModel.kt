/*
 * Drives the OSM linking flow. A private Session held in a MutableStateFlow moves through the
 * steps OFF, SELECTING_PHOTOS, LOADING_ELEMENTS, CHOOSING_ELEMENT and SENDING. UI callbacks change
 * that session at once and launch coroutines for use-case calls, and the results are written back
 * with session.update, often only if the step still matches. uiState combines the session with
 * observed options, linked photos, login status and instance URL through toUiState. One-shot
 * messages, login URLs and send confirmations go out on the event SharedFlow, and requests
 * collected in init restart the flow from outside.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotatePhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.GetOsmElementsResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElementSelection
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLink
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.domain.model.PanoramaxAnnotation
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoCandidate
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoLinkRequest
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoProximity
import com.pelvitia.panoramax.baba.feature.map.domain.model.SendOsmLinksResult
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.AnnotatePhotoUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ConsumePhotoLinkRequestUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.CreateOsmLoginUrlUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetOsmElementsAroundPhotosUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetOsmElementsInViewUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveIsOsmLoggedUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveLinkedPhotosUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveOsmLinkOptionsUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveUserInstanceUrlUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SendOsmLinksUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmEvChargingThemeUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmLinkButtonVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmLinkHelpSeenUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetPhotoAnnotationEnabledUseCase
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.key
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.label
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.CameraTargetUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkStepUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoAnnotationUiModel
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Delay onCameraIdle waits before loading the viewport. A new idle within 700 ms cancels the
 * pending job, so only the last stop of a pan triggers loadView.
 */
private const val VIEWPORT_DEBOUNCE_MILLIS = 700L

/**
 * ViewModel du flux de liaison OSM : sélection de photos, choix d'éléments OSM,
 * envoi des liaisons et annotation de photos.
 */
@Suppress("TooManyFunctions")
class OsmLinkViewModel(
    private val getPhoto: GetPhotoUseCase,
    private val getOsmElementsAroundPhotos: GetOsmElementsAroundPhotosUseCase,
    private val sendOsmLinks: SendOsmLinksUseCase,
    private val createOsmLoginUrl: CreateOsmLoginUrlUseCase,
    private val setOsmLinkButtonVisible: SetOsmLinkButtonVisibleUseCase,
    private val setOsmEvChargingTheme: SetOsmEvChargingThemeUseCase,
    private val observeOsmLinkOptions: ObserveOsmLinkOptionsUseCase,
    observeLinkedPhotos: ObserveLinkedPhotosUseCase,
    observeIsOsmLogged: ObserveIsOsmLoggedUseCase,
    private val setOsmLinkHelpSeen: SetOsmLinkHelpSeenUseCase,
    private val setPhotoAnnotationEnabled: SetPhotoAnnotationEnabledUseCase,
    private val getOsmElementsInView: GetOsmElementsInViewUseCase,
    private val annotatePhoto: AnnotatePhotoUseCase,
    consumePhotoLinkRequest: ConsumePhotoLinkRequestUseCase,
    observeUserInstanceUrl: ObserveUserInstanceUrlUseCase,
) : ViewModel() {
    /**
     * Whole mutable state of one linking session. loadingPhotoIds holds photos whose fetch is in
     * flight, and loadedBoxes holds areas already covered so a camera stop there loads nothing. A
     * successful send replaces it with Session() defaults, which is the only place pendingLinks is
     * emptied.
     */
    private data class Session(
        val step: OsmLinkStepUiModel = OsmLinkStepUiModel.OFF,
        val selectedPhotos: List<LinkPhoto> = emptyList(),
        val elements: List<OsmElement> = emptyList(),
        val pendingLinks: List<OsmLink> = emptyList(),
        val loadingPhotoIds: Set<String> = emptySet(),
        val showHelp: Boolean = false,
        val photoChoices: PhotoChoices? = null,
        val loadedBoxes: List<BoundingBox> = emptyList(),
        val isLoadingView: Boolean = false,
        val annotation: AnnotationDraft? = null,
        val cameraTarget: CameraTargetUiModel? = null,
    )

    /**
     * State of the open annotation editor. isSending blocks a second confirm while annotatePhoto
     * runs.
     */
    private data class AnnotationDraft(
        val photo: LinkPhoto,
        val element: OsmElement?,
        val tagsText: String,
        val isSending: Boolean = false,
    )

    /** Photos candidates à proximité d'un tap ambigu (plusieurs co-localisées). */
    private data class PhotoChoices(
        val tap: LatLng,
        val candidates: List<PhotoCandidate>,
    )

    /**
     * Incremented on each startFromRequest centering, so two requests at the same location still
     * yield different CameraTargetUiModel values.
     */
    private var cameraTargetToken = 0

    /** Job du chargement du viewport en cours ; annulé si la caméra bouge encore. */
    private var viewportJob: Job? = null

    /**
     * Single writable source of session state; every callback reads session.value and writes
     * through update, or assigns value after a successful send.
     */
    private val session = MutableStateFlow(Session())
    /**
     * Recomputed whenever any of the five sources emits. WhileSubscribed(5_000) keeps the upstream
     * running for 5 s after the last subscriber leaves. Until the first combination, the value is
     * OsmLinkUiState.start(), which has isOsmLogged false.
     */
    val uiState: StateFlow<OsmLinkUiState> =
        combine(
            session,
            observeOsmLinkOptions(),
            observeLinkedPhotos(),
            observeIsOsmLogged(),
            observeUserInstanceUrl(),
        ) { state, options, linkedPhotos, isLogged, instanceUrl ->
            state.toUiState(options, linkedPhotos, isLogged, instanceUrl)
        }.stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(5_000L),
            OsmLinkUiState.start(),
        )

    /**
     * Default MutableSharedFlow with no replay and no buffer. emit suspends until current
     * collectors take the event, and an event emitted with no collector is dropped.
     */
    private val _event = MutableSharedFlow<OsmLinkEvent>()
    val event: SharedFlow<OsmLinkEvent> = _event.asSharedFlow()

    /**
     * Collects external requests for the whole lifetime of viewModelScope.
     */
    init {
        // Démarre le mode liaison pour chaque photo demandée depuis l'extérieur.
        viewModelScope.coroutineScope.launch {
            // Each request resets the selection and starts again from the requested photo,
            // whatever step is current.
            consumePhotoLinkRequest().collect { request -> startFromRequest(request) }
        }
    }

    @Suppress("ComplexCondition")
    fun onLinkButtonClick() {
        // Acts as a toggle. From OFF it opens photo selection with an empty selection and no
        // elements, and from any other step it closes. pendingLinks are not cleared here, so links
        // queued before a close are still there after reopening.
        if (session.value.step == OsmLinkStepUiModel.OFF) {
            session.update {
                it.copy(
                    step = OsmLinkStepUiModel.SELECTING_PHOTOS,
                    selectedPhotos = emptyList(),
                    elements = emptyList(),
                )
            }
            // Runs asynchronously, so the help flag may appear after the step change is already
            // visible.
            showHelpOnce()
        } else {
            onClose()
        }
    }

    /** Rouvre la bulle d'aide. */
    fun onHelpClick() {
        session.update { it.copy(showHelp = true) }
    }

    fun onDismissHelp() {
        session.update { it.copy(showHelp = false) }
    }

    fun onClose() {
        // Stops a debounced viewport load so it does not start loadView after closing. Note that
        // pendingLinks, showHelp, loadingPhotoIds and cameraTarget are left as they are.
        viewportJob?.cancel()
        session.update {
            it.copy(
                step = OsmLinkStepUiModel.OFF,
                selectedPhotos = emptyList(),
                elements = emptyList(),
                photoChoices = null,
                loadedBoxes = emptyList(),
                isLoadingView = false,
                annotation = null,
            )
        }
    }

    fun onPhotoClick(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String,
    ) {
        val current = session.value
        // Ignores clicks outside photo selection, and repeat clicks on a photo whose fetch is
        // still running, so the same photo is never fetched twice at once.
        if (current.step != OsmLinkStepUiModel.SELECTING_PHOTOS || photoId in current.loadingPhotoIds) return
        val alreadySelected = current.selectedPhotos.any { it.id == photoId }
        // A second click on a selected photo deselects it, with no fetch.
        if (alreadySelected) {
            session.update { it.copy(selectedPhotos = it.selectedPhotos.filterNot { p -> p.id == photoId }) }
        } else {
            addPhoto(isUserOwner, sequenceId, photoId)
        }
    }

    /**
     * Tap sur la carte : plusieurs photos proches du tap ? On propose de
     * choisir parmi elles ; une seule ? Elle est traitée comme un clic direct.
     * Aucune ? Rien.
     */
    fun onPhotosClick(
        tap: LatLng,
        candidates: List<PhotoCandidate>,
    ) {
        if (session.value.step != OsmLinkStepUiModel.SELECTING_PHOTOS) return
        // Only the candidates that PhotoProximity.around keeps for this tap are considered.
        val around = PhotoProximity.around(tap, candidates)
        if (around.isEmpty()) return
        // A single nearby photo goes through onPhotoClick, so the same step, loading and toggle
        // rules apply.
        if (around.size == 1) {
            val photo = around.first()
            onPhotoClick(photo.isUserOwner, photo.sequenceId, photo.id)
        } else {
            // Several nearby photos open the picker. It stays open after each choice and is closed
            // by dismiss or by validating the selection.
            session.update { it.copy(photoChoices = PhotoChoices(tap, around)) }
        }
    }

    fun onRemoveSelectedPhoto(photoId: String) {
        session.update { it.copy(selectedPhotos = it.selectedPhotos.filterNot { p -> p.id == photoId }) }
    }

    /** Choix d'une photo dans la plaque de [onPhotosClick] (réutilise le flux unitaire). */
    fun onPhotoChoiceClick(photoId: String) {
        // Looks the id up only among the current picker candidates; with no picker or an unknown
        // id nothing happens.
        val photo = session.value.photoChoices?.candidates?.firstOrNull { it.id == photoId } ?: return
        onPhotoClick(photo.isUserOwner, photo.sequenceId, photo.id)
    }

    fun onDismissPhotoChoices() {
        session.update { it.copy(photoChoices = null) }
    }

    /** Tap sur une photo locale : elle ne peut pas être liée, on l'explique. */
    fun onLocalPhotoClick() {
        // emit is a suspend call, so it is sent from a coroutine.
        viewModelScope.coroutineScope.launch {
            _event.emit(OsmLinkEvent.Message(OsmLinkMessage.LOCAL_PHOTO_NOT_LINKABLE))
        }
    }

    fun onValidateSelection() {
        val photos = session.value.selectedPhotos
        // An empty selection only produces a message and the step does not change.
        if (photos.isEmpty()) {
            viewModelScope.coroutineScope.launch {
                _event.emit(OsmLinkEvent.Message(OsmLinkMessage.SELECT_AT_LEAST_ONE_PHOTO))
            }
        } else {
            // Closes the picker first; loadElements then switches to LOADING_ELEMENTS.
            session.update { it.copy(photoChoices = null) }
            loadElements(photos)
        }
    }

    fun onElementClick(key: String) {
        // An unknown key returns the state unchanged. The lambda reads only its argument, so
        // update can safely re-run it on contention.
        session.update { current ->
            val element = current.elements.firstOrNull { it.key == key } ?: return@update current
            val photoIds = current.selectedPhotos.map { it.id }.toSet()
            // A match needs the same element key and exactly the same set of photo ids. Example: a
            // pending link for element A with photos {p1, p2} does not match a selection {p1}, so
            // clicking A adds a second link for A.
            val existingLink = current.pendingLinks.firstOrNull { it.isFor(element, photoIds) }
            if (existingLink != null) {
                // Déjà une association en attente pour cet élément avec ce même
                // jeu de photos : un second clic l'annule (toggle) plutôt que
                // d'empiler un doublon.
                current.copy(pendingLinks = current.pendingLinks - existingLink)
            } else {
                // Pas encore associé avec ce jeu de photos : l'ajoute (sans
                // remplacer une association existante pour cet élément, qui
                // peut justement concerner un autre jeu de photos).
                current.copy(pendingLinks = current.pendingLinks + OsmLink(element, current.selectedPhotos))
            }
        }
    }

    fun onNewSelection() {
        // Keeps pendingLinks, so links from earlier selections add up until they are sent.
        viewportJob?.cancel()
        session.update {
            it.copy(
                step = OsmLinkStepUiModel.SELECTING_PHOTOS,
                selectedPhotos = emptyList(),
                elements = emptyList(),
                loadedBoxes = emptyList(),
                isLoadingView = false,
            )
        }
    }

    fun onRemovePendingLink(elementKey: String) {
        // Removes every pending link for this element key, whatever its photos, unlike the
        // per-photo-set toggle in onElementClick.
        session.update { current ->
            current.copy(pendingLinks = current.pendingLinks.filterNot { it.element.key == elementKey })
        }
    }

    /**
     * La caméra s'est figée : si [OsmElementSelection] juge la vue utile à
     * charger, ses éléments OSM sont chargés après un court délai, pour ne pas
     * lancer une requête à chaque arrêt intermédiaire d'un déplacement.
     */
    fun onCameraIdle(
        zoom: Double,
        visible: BoundingBox,
    ) {
        val current = session.value
        // Viewport loading applies only while elements are being chosen.
        if (current.step != OsmLinkStepUiModel.CHOOSING_ELEMENT) return
        // The box passed to loadView and recorded in loadedBoxes is the one viewportBox derives,
        // not the raw visible box.
        val viewportBox = OsmElementSelection.viewportBox(visible)
        val needed =
            OsmElementSelection.shouldLoadViewport(
                zoom,
                viewportBox,
                current.loadedBoxes,
            )
        // OsmElementSelection decides from zoom and the boxes already loaded; a negative answer
        // leaves any pending job running.
        if (!needed) return
        // Cancelling the previous job is what makes the debounce work: only the job after the last
        // idle survives the delay.
        viewportJob?.cancel()
        viewportJob =
            viewModelScope.coroutineScope.launch {
                delay(VIEWPORT_DEBOUNCE_MILLIS)
                loadView(viewportBox)
            }
    }

    fun onSendClick() {
        val current = session.value
        // With nothing queued, only a message is sent.
        if (current.pendingLinks.isEmpty()) {
            viewModelScope.coroutineScope.launch {
                _event.emit(OsmLinkEvent.Message(OsmLinkMessage.NOTHING_TO_SEND))
            }
            return
        }
        // Reads the combined state. When not logged in, it opens the login page instead of
        // sending, and the pending links stay queued.
        if (!uiState.value.isOsmLogged) {
            onLoginClick()
            return
        }
        // Saved so a failed send returns to the step the user was on.
        val previousStep = current.step
        session.update { it.copy(step = OsmLinkStepUiModel.SENDING) }
        viewModelScope.coroutineScope.launch {
            // Sends the pendingLinks snapshot taken before the step changed.
            when (val result = sendOsmLinks(current.pendingLinks)) {
                is SendOsmLinksResult.Success -> {
                    viewportJob?.cancel()
                    // Success resets the whole session to defaults: step OFF, no selection and no
                    // pending links.
                    session.value = Session()
                    _event.emit(
                        OsmLinkEvent.Sent(
                            result.changesetId,
                            result.elementCount,
                        ),
                    )
                }
                SendOsmLinksResult.NotLogged -> {
                    // The login message is emitted before the login URL, so collectors receive
                    // them in that order.
                    session.update { it.copy(step = previousStep) }
                    _event.emit(OsmLinkEvent.Message(OsmLinkMessage.LOGIN_REQUIRED))
                    _event.emit(OsmLinkEvent.OpenUrl(createOsmLoginUrl()))
                }
                SendOsmLinksResult.Error -> {
                    // On error the pending links stay queued so the user can retry.
                    session.update { it.copy(step = previousStep) }
                    _event.emit(OsmLinkEvent.Message(OsmLinkMessage.SEND_ERROR))
                }
            }
        }
    }

    fun onLoginClick() {
        viewModelScope.coroutineScope.launch {
            // The URL is built inside the coroutine and sent as an OpenUrl event.
            val url = createOsmLoginUrl()
            _event.emit(OsmLinkEvent.OpenUrl(url))
        }
    }

    fun onLinkButtonVisibleChanged(visible: Boolean) {
        viewModelScope.coroutineScope.launch {
            // Saves the option first; hiding the button also closes the session once the save
            // returns.
            setOsmLinkButtonVisible(visible)
            // Bouton masqué : on sort du mode liaison.
            if (!visible) onClose()
        }
    }

    fun onEvChargingThemeChanged(enabled: Boolean) {
        viewModelScope.coroutineScope.launch {
            // The option is saved even when no reload follows.
            setOsmEvChargingTheme(enabled)
            val current = session.value
            // Outside element choice, the new theme only takes effect at the next loadElements.
            if (current.step != OsmLinkStepUiModel.CHOOSING_ELEMENT) return@launch
            // Attend que la nouvelle option soit prise en compte avant de
            // recharger les éléments autour des photos.
            observeOsmLinkOptions().first { it.evChargingTheme == enabled }
            // Waits until the observed options report the new value, then reloads around the
            // selection captured before waiting. Example: enabled true suspends until
            // evChargingTheme reads true.
            loadElements(current.selectedPhotos)
        }
    }

    fun onPhotoAnnotationChanged(enabled: Boolean) {
        viewModelScope.coroutineScope.launch {
            setPhotoAnnotationEnabled(enabled)
            // Turning annotation off also closes an open editor; turning it on leaves the session
            // as it is.
            if (!enabled) session.update { it.copy(annotation = null) }
        }
    }

    /**
     * Ouvre l'annotation d'une photo : l'élément OSM visé est celui de
     * [elementKey] s'il est connu, sinon celui de la dernière association en
     * attente qui contient la photo.
     */
    fun onAnnotateClick(
        photoId: String,
        elementKey: String?,
    ) {
        val current = session.value
        // Searches the selection first, then the photos of the pending links, and takes the first
        // match. An unknown photo id opens nothing.
        val photo =
            (current.selectedPhotos + current.pendingLinks.flatMap { it.photos })
                .firstOrNull { it.id == photoId } ?: return
        // The element comes from elementKey, looked up in the loaded elements and then in the
        // pending link elements. Otherwise it is the element of the last pending link holding the
        // photo, and it may be null. Example: with pending links [A:{p1}, B:{p1,p2}], annotating
        // p1 with no key gives B.
        val element =
            elementKey?.let { key ->
                (current.elements + current.pendingLinks.map { it.element }).firstOrNull { it.key == key }
            } ?: current.pendingLinks.lastOrNull { link -> link.photos.any { it.id == photoId } }?.element
        // Prefills the tag text from tags suggested for the element, which may be null.
        session.update {
            it.copy(
                annotation =
                    AnnotationDraft(
                        photo = photo,
                        element = element,
                        tagsText = PanoramaxAnnotation.formatTags(PanoramaxAnnotation.suggestedTags(element)),
                    ),
            )
        }
    }

    fun onAnnotationTagsChanged(text: String) {
        // Does nothing when no editor is open, since annotation stays null.
        session.update { it.copy(annotation = it.annotation?.copy(tagsText = text)) }
    }

    fun onDismissAnnotation() {
        session.update { it.copy(annotation = null) }
    }

    fun onConfirmAnnotation(box: AnnotationBox) {
        // Confirm without an open editor is ignored.
        val draft = session.value.annotation ?: return
        // Stops a double confirm from sending the same annotation twice.
        if (draft.isSending) return
        session.update { it.copy(annotation = it.annotation?.copy(isSending = true)) }
        viewModelScope.coroutineScope.launch {
            // Uses the draft captured before launch, so text edited while sending is not part of
            // this request.
            val result = annotatePhoto(draft.photo.id, box, PanoramaxAnnotation.parseTags(draft.tagsText))
            // Success closes the editor. If the user dismissed it during sending, annotation is
            // already null and stays null.
            session.update {
                if (result == AnnotatePhotoResult.Success) {
                    it.copy(annotation = null)
                } else {
                    // En cas d'échec l'éditeur reste ouvert avec son contenu :
                    // l'utilisateur ne perd rien et peut réessayer.
                    it.copy(annotation = it.annotation?.copy(isSending = false))
                }
            }
            // A message is emitted for every outcome, success included.
            _event.emit(OsmLinkEvent.Message(result.toMessage()))
        }
    }

    private suspend fun loadView(box: BoundingBox) {
        // Sets the loading flag first, then reads the elements and selection used for the request.
        session.update { it.copy(isLoadingView = true) }
        val current = session.value
        // The use case receives the current elements, and its result replaces the whole elements
        // list rather than being appended.
        when (val result = getOsmElementsInView(box, current.elements, current.selectedPhotos)) {
            is GetOsmElementsResult.Success -> {
                session.update {
                    // A result arriving after the session left element choice is discarded, but
                    // the loading flag is still cleared.
                    if (it.step == OsmLinkStepUiModel.CHOOSING_ELEMENT) {
                        it.copy(
                            elements = result.elements,
                            loadedBoxes = it.loadedBoxes + box,
                            isLoadingView = false,
                        )
                    } else {
                        it.copy(isLoadingView = false)
                    }
                }
            }

            GetOsmElementsResult.Error -> {
                // The box is not added to loadedBoxes, so a later camera stop on the same area can
                // retry.
                session.update { it.copy(isLoadingView = false) }
                _event.emit(OsmLinkEvent.Message(OsmLinkMessage.ELEMENTS_LOAD_ERROR))
            }
        }
    }

    /**
     * Démarre le mode liaison depuis une photo demandée : elle est ajoutée à la
     * sélection, puis les éléments OSM autour d'elle sont chargés.
     */
    internal fun startFromRequest(request: PhotoLinkRequest) {
        // Cancels any viewport load and resets the selection, picker and editor; pending links
        // from before are kept.
        viewportJob?.cancel()
        session.update {
            it.copy(
                step = OsmLinkStepUiModel.SELECTING_PHOTOS,
                selectedPhotos = emptyList(),
                elements = emptyList(),
                photoChoices = null,
                loadedBoxes = emptyList(),
                annotation = null,
            )
        }
        showHelpOnce()
        // The callback runs only once the photo has loaded with a location.
        addPhoto(request.isUserOwner, request.sequenceId, request.photoId) { photo ->
            // Centre la caméra sur la photo chargée, puis charge les éléments autour.
            cameraTargetToken++
            session.update {
                // The token makes each centering a distinct value even for the same location.
                it.copy(cameraTarget = CameraTargetUiModel(photo.location, cameraTargetToken))
            }
            // Loads around the selection as it is now, which also includes any photos added while
            // this one was loading.
            loadElements(session.value.selectedPhotos)
        }
    }

    private fun showHelpOnce() {
        viewModelScope.coroutineScope.launch {
            // Reads the options once rather than observing them.
            val options = observeOsmLinkOptions().first()
            // Marks the help as seen after showing it, so later openings skip it; onHelpClick can
            // still show it again.
            if (!options.helpSeen) {
                session.update { it.copy(showHelp = true) }
                setOsmLinkHelpSeen()
            }
        }
    }

    /**
     * Ajoute une photo à la sélection une fois ses données chargées, avec un
     * indicateur de chargement en attendant. [onAdded] n'est appelé que si la
     * photo a été obtenue et possède une position.
     */
    private fun addPhoto(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String,
        onAdded: ((LinkPhoto) -> Unit)? = null,
    ) {
        // The photo is marked loading before the fetch. uiState reports isLoadingPhoto while any
        // id is marked, and onPhotoClick ignores this id until the mark is removed.
        session.update { it.copy(loadingPhotoIds = it.loadingPhotoIds + photoId) }
        viewModelScope.coroutineScope.launch {
            val result = getPhoto(isUserOwner, sequenceId, photoId)
            // Only a Success result yields photo data.
            val photoLocation = (result as? GetPhotoResult.Success)?.photo
            // A LinkPhoto is built only when the photo has a location.
            val linkPhoto =
                photoLocation?.location?.let {
                    LinkPhoto(
                        id = photoId,
                        sequenceId = sequenceId,
                        location = it,
                        thumbUrl = photoLocation.uriThumb,
                        imageUrl = photoLocation.uri,
                    )
                }
            // The loading mark is always removed. The photo is appended only if selection is still
            // the current step, so a result arriving after close or validation is dropped.
            session.update {
                val withoutLoading = it.loadingPhotoIds - photoId
                if (linkPhoto != null && it.step == OsmLinkStepUiModel.SELECTING_PHOTOS) {
                    it.copy(loadingPhotoIds = withoutLoading, selectedPhotos = it.selectedPhotos + linkPhoto)
                } else {
                    it.copy(loadingPhotoIds = withoutLoading)
                }
            }
            when {
                // Error gives a load error. Any other result without a usable location gives the
                // no-location message and skips onAdded.
                result is GetPhotoResult.Error ->
                    _event.emit(OsmLinkEvent.Message(OsmLinkMessage.PHOTO_LOAD_ERROR))
                linkPhoto == null ->
                    _event.emit(OsmLinkEvent.Message(OsmLinkMessage.PHOTO_WITHOUT_LOCATION))
                else -> onAdded?.invoke(linkPhoto)
            }
        }
    }

    /**
     * Charge les éléments OSM autour des photos ; les zones autour des photos
     * sont mémorisées comme déjà chargées pour que l'arrêt de caméra n'y
     * déclenche pas un rechargement.
     */
    private fun loadElements(photos: List<LinkPhoto>) {
        // Cancels viewport loads and clears loadedBoxes. The old elements stay in place until the
        // new result arrives.
        viewportJob?.cancel()
        session.update {
            it.copy(
                step = OsmLinkStepUiModel.LOADING_ELEMENTS,
                loadedBoxes = emptyList(),
                isLoadingView = false,
            )
        }
        viewModelScope.coroutineScope.launch {
            // Requests elements around the photos passed in, not the live selection.
            when (val result = getOsmElementsAroundPhotos(photos)) {
                is GetOsmElementsResult.Success -> {
                    session.update {
                        // If the user left LOADING_ELEMENTS meanwhile, for example by closing or
                        // starting a new selection, the result is ignored.
                        if (it.step != OsmLinkStepUiModel.LOADING_ELEMENTS) return@update it
                        // Seeds loadedBoxes with boxes around each photo location, so camera stops
                        // inside them trigger no viewport load.
                        it.copy(
                            elements = result.elements,
                            step = OsmLinkStepUiModel.CHOOSING_ELEMENT,
                            loadedBoxes = OsmElementSelection.boundingBoxes(photos.map { photo -> photo.location }),
                        )
                    }
                    // The empty-result message is checked against the request's result, whether or
                    // not the state was updated.
                    if (result.elements.isEmpty()) {
                        _event.emit(OsmLinkEvent.Message(OsmLinkMessage.NO_ELEMENTS))
                    }
                }
                GetOsmElementsResult.Error -> {
                    session.update {
                        // Returns to photo selection so the user can retry, but only if nothing
                        // else changed the step.
                        if (it.step == OsmLinkStepUiModel.LOADING_ELEMENTS) it.copy(step = OsmLinkStepUiModel.SELECTING_PHOTOS) else it
                    }
                    _event.emit(OsmLinkEvent.Message(OsmLinkMessage.ELEMENTS_LOAD_ERROR))
                }
            }
        }
    }

    /**
     * Compares element keys and photo-id sets, so photo order and repeats do not matter. Example:
     * photos [p2, p1] match {p1, p2}, while {p1} does not.
     */
    private fun OsmLink.isFor(
        element: OsmElement,
        photoIds: Set<String>,
    ): Boolean = this.element.key == element.key && photos.map { it.id }.toSet() == photoIds

    /**
     * Gives one message per result, Success included, for the event that onConfirmAnnotation
     * emits.
     */
    private fun AnnotatePhotoResult.toMessage(): OsmLinkMessage =
        when (this) {
            AnnotatePhotoResult.Success -> OsmLinkMessage.ANNOTATION_SENT
            AnnotatePhotoResult.NotLogged -> OsmLinkMessage.ANNOTATION_NOT_LOGGED
            AnnotatePhotoResult.NotOnUserInstance -> OsmLinkMessage.ANNOTATION_NOT_ON_INSTANCE
            AnnotatePhotoResult.InvalidShape -> OsmLinkMessage.ANNOTATION_INVALID_SHAPE
            AnnotatePhotoResult.NoTags -> OsmLinkMessage.ANNOTATION_NO_TAGS
            AnnotatePhotoResult.Error -> OsmLinkMessage.ANNOTATION_ERROR
        }

    /**
     * Pure mapping from session plus observed values to UI models; the set of selected ids drives
     * both isLinkedToSelection and isSelected.
     */
    private fun Session.toUiState(
        options: OsmLinkOptions,
        linkedPhotos: List<LinkedPhoto>,
        isLogged: Boolean,
        instanceUrl: String,
    ): OsmLinkUiState {
        val selectedIds = selectedPhotos.map { it.id }.toSet()
        val choices = photoChoices
        // An element is flagged linked only when a pending link matches the exact current photo
        // set. linkedPhotos keeps the first entry per photoId, and a null picker becomes an empty
        // list.
        return OsmLinkUiState(
            linkButtonVisible = options.linkButtonVisible,
            evChargingTheme = options.evChargingTheme,
            photoAnnotation = options.photoAnnotation,
            isOsmLogged = isLogged,
            step = step,
            selectedPhotos = selectedPhotos.map { it.toUiModel() }.toImmutableList(),
            isLoadingPhoto = loadingPhotoIds.isNotEmpty(),
            showHelp = showHelp,
            elements =
                elements
                    .map { element ->
                        element.toUiModel(
                            photos = selectedPhotos,
                            isLinkedToSelection = pendingLinks.any { it.isFor(element, selectedIds) },
                        )
                    }.toImmutableList(),
            pendingLinks = pendingLinks.map { it.toUiModel() }.toImmutableList(),
            linkedPhotos = linkedPhotos.distinctBy { it.photoId }.map { it.toUiModel() }.toImmutableList(),
            photoChoices =
                choices?.candidates?.map { candidate ->
                    candidate.toUiModel(
                        tap = choices.tap,
                        instanceUrl = instanceUrl,
                        isSelected = candidate.id in selectedIds,
                        isLoading = candidate.id in loadingPhotoIds,
                    )
                }.orEmpty()
                    .toImmutableList(),
            isLoadingView = isLoadingView,
            annotation =
                annotation?.let {
                    // Shows the full image URL when present and falls back to the thumbnail
                    // otherwise.
                    PhotoAnnotationUiModel(
                        photoId = it.photo.id,
                        imageUrl = it.photo.imageUrl ?: it.photo.thumbUrl,
                        elementLabel = it.element?.label(),
                        tagsText = it.tagsText,
                        isSending = it.isSending,
                    )
                },
            cameraTarget = cameraTarget,
        )
    }
}
