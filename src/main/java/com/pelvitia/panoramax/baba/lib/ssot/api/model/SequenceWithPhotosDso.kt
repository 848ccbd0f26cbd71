/*
 * Holds one sequence together with its full photo list, reusing SequenceDso's publish status type.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

import kotlin.time.Instant

data class SequenceWithPhotosDso(
    val id: String,
    val name: String,
    val createDate: Instant,
    val publishStatus: SequenceDso.PublishStatusDso,
    val isUserOwner: Boolean,
    val author: AuthorDso?,
    val photos: List<PhotoDso>,
)
