/*
 * Maps sequence DSOs to domain sequences of pin photos.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso

/**
 * Only located photos are kept, and a sequence stays even when none remain.
 */
fun List<SequenceWithPhotosDso>.toDomain(): List<Sequence> = map {
    Sequence(
        id = it.id,
        photos = it.photos.toPinPhoto().filterNotNull(),
    )
}
