package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

/**
 * Creation date prefers the start of the first temporal interval and falls back to created when
 * the interval is empty.
 */
internal fun GeoVisioLinkDto.Child.toEntity(): RemoteSequenceEntity = RemoteSequenceEntity(
    id = id,
    title = title,
    createDate = extent.temporal.interval.firstOrNull()?.firstOrNull() ?: created,
    thumbnailUrl = "$href/thumb.jpg",
    photoCount = statsItems.count,
    status = status.toEntity()
)
