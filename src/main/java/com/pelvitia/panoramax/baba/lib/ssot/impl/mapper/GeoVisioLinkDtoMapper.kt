/*
 * Converts a child link of a remote sequence listing into a stored remote sequence row.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

/**
 * The first photo time is the first value of the first temporal interval, or the creation time
 * when either list is empty or null.
 */
internal fun GeoVisioLinkDto.Child.toEntity(): RemoteSequenceEntity = RemoteSequenceEntity(
    id = id,
    name = title,
    firstPhotoTakenAt = extent.temporal.interval.firstOrNull()?.firstOrNull() ?: created,
    photoThumbUri = "$href/thumb.jpg",
    totalPhotos = statsItems.count,
    visioStatus = status.toEntity()
)
