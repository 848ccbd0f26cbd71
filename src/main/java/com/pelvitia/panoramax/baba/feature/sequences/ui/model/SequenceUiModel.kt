package com.pelvitia.panoramax.baba.feature.sequences.ui.model

import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import kotlin.time.Instant

/**
 * Display form of a sequence. The percentage and status are already computed by the mapper, so the
 * UI only renders them.
 */
data class SequenceUiModel(
    val id: String,
    val name: String,
    val firstPhotoTakenAt: Instant,
    val totalPhotos: Int,
    /**
     * Percentage (0..100) of photos of this sequence missing a location, rounded up.
     * `0` means no photo is missing a location.
     */
    val missingLocationPercent: Int,
    val photoThumbUri: String?,
    val isUserOwner: Boolean,
    val publishStatus: SequencePublishStatusUiModel,
    val isLinkedToOsm: Boolean = false,
)
