/*
 * Immutable UI value for one displayed photo, which points to its sequence neighbours through
 * nullable ids.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import kotlin.time.Instant

/**
 * Null nextId or previousId means no neighbour id is given; location and author may also be
 * absent, while createDate and publishStatus are always present.
 */
data class PhotoUiModel(
    val id: String,
    val sequenceId: String,
    val isUserOwner: Boolean,
    val nextId: String?,
    val previousId: String?,
    val uri: String,
    val is360: Boolean,
    val location: LatLng?,
    val createDate: Instant,
    val author: AuthorUiModel?,
    val publishStatus: PhotoPublishStatusUiModel,
)
