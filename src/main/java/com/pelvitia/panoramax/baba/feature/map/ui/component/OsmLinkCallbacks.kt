package com.pelvitia.panoramax.baba.feature.map.ui.component

import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoCandidate

/** Stable bundle of the OSM linking callbacks; every callback defaults to a no-op. */
data class OsmLinkCallbacks(
    val onLinkButtonClick: () -> Unit = {},
    val onValidateSelection: () -> Unit = {},
    val onElementClick: (String) -> Unit = {},
    val onNewSelection: () -> Unit = {},
    val onRemovePendingLink: (String) -> Unit = {},
    val onSendClick: () -> Unit = {},
    val onLoginClick: () -> Unit = {},
    val onClose: () -> Unit = {},
    val onLocalPhotoClick: () -> Unit = {},
    val onHelpClick: () -> Unit = {},
    val onDismissHelp: () -> Unit = {},
    val onPhotosClick: (LatLng, List<PhotoCandidate>) -> Unit = { _, _ -> },
    val onPhotoChoiceClick: (String) -> Unit = {},
    val onRemoveSelectedPhoto: (String) -> Unit = {},
    val onDismissPhotoChoices: () -> Unit = {},
    val onCameraIdle: (Double, BoundingBox) -> Unit = { _, _ -> },
    val onAnnotateClick: (categoryId: String, photoId: String?) -> Unit = { _, _ -> },
    val onAnnotationTagsChanged: (photoId: String) -> Unit = {},
    val onConfirmAnnotation: (AnnotationBox) -> Unit = {},
    val onDismissAnnotation: () -> Unit = {},
)
