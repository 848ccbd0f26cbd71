package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.model.CameraTargetUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkedPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmElementUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkStepUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoAnnotationUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoChoiceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Complete state of the OSM linking mode.
 *
 * @property linkButtonVisible Whether to show the button opening the linking mode.
 * @property evChargingTheme Whether the current mode links EV charging stations.
 * @property photoAnnotation Whether the current mode annotates the photo itself.
 * @property isOsmLogged Whether the user is connected to their OSM account.
 * @property step Position in the linking flow.
 * @property selectedPhotos Photos selected for linking.
 * @property isLoadingPhoto Whether a photo is being added to the linking session.
 * @property showHelp Whether the "how linking works" dialog is displayed.
 * @property elements Nearby OSM elements available for linking.
 * @property pendingLinks Pending links before applying.
 * @property linkedPhotos Display state of the linked photos.
 * @property photoChoices Photos to choose from.
 * @property isLoadingView Whether data is being loaded for the current view.
 * @property annotation Current photo annotation, if any.
 * @property cameraTarget Camera target for the map, if any.
 */
data class OsmLinkUiState(
    val linkButtonVisible: Boolean,
    val evChargingTheme: Boolean,
    val photoAnnotation: Boolean,
    val isOsmLogged: Boolean,
    val step: OsmLinkStepUiModel,
    val selectedPhotos: ImmutableList<LinkPhotoUiModel>,
    val isLoadingPhoto: Boolean,
    val showHelp: Boolean,
    val elements: ImmutableList<OsmElementUiModel>,
    val pendingLinks: ImmutableList<OsmLinkUiModel>,
    val linkedPhotos: ImmutableList<LinkedPhotoUiModel>,
    val photoChoices: ImmutableList<PhotoChoiceUiModel>,
    val isLoadingView: Boolean,
    val annotation: PhotoAnnotationUiModel?,
    val cameraTarget: CameraTargetUiModel?,
) {
    /** Whether the link mode is active (step is not OFF). */
    val isActive: Boolean get() = step != OsmLinkStepUiModel.OFF

    /**
     * Every list starts empty, annotation and cameraTarget start null, and step is OFF, so
     * isActive is false until a copy changes the step. The link button is the only flag that
     * starts true. Every other flag starts false, including isOsmLogged, both theme flags, both
     * loading flags and showHelp, and each stays false until a copy sets it. Each call builds a
     * new state object.
     */
    companion object {
        /** Initial state, with the linking mode off. */
        fun start() = OsmLinkUiState(
            linkButtonVisible = true,
            evChargingTheme = false,
            photoAnnotation = false,
            isOsmLogged = false,
            step = OsmLinkStepUiModel.OFF,
            selectedPhotos = persistentListOf(),
            isLoadingPhoto = false,
            showHelp = false,
            elements = persistentListOf(),
            pendingLinks = persistentListOf(),
            linkedPhotos = persistentListOf(),
            photoChoices = persistentListOf(),
            isLoadingView = false,
            annotation = null,
            cameraTarget = null,
        )
    }
}
