/*
 * Translates the GeoVisio sequence status between the network enum, the stored entity enum and the
 * app-facing publish status. Network and entity values map one to one. Both routes to the publish
 * status fold READY, BROKEN and PREPARING into Published, so converting directly or through the
 * entity gives the same result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioStatusDto
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

internal fun GeoVisioStatusDto.toEntity(): RemoteSequenceEntity.GeoVisioStatus =
    when (this) {
        GeoVisioStatusDto.READY -> RemoteSequenceEntity.GeoVisioStatus.READY
        GeoVisioStatusDto.BROKEN -> RemoteSequenceEntity.GeoVisioStatus.BROKEN
        GeoVisioStatusDto.PREPARING -> RemoteSequenceEntity.GeoVisioStatus.PREPARING
        GeoVisioStatusDto.WAITING_FOR_PROCESS -> RemoteSequenceEntity.GeoVisioStatus.WAITING_FOR_PROCESS
        GeoVisioStatusDto.HIDDEN -> RemoteSequenceEntity.GeoVisioStatus.HIDDEN
    }

/**
 * Each when is an exhaustive expression over an enum, so adding a status value fails to compile
 * until a branch is added here and in the other two mappers.
 */
internal fun RemoteSequenceEntity.GeoVisioStatus.toDso(): SequenceDso.PublishStatusDso =
    when (this) {
        RemoteSequenceEntity.GeoVisioStatus.READY -> SequenceDso.PublishStatusDso.Published
        // BROKEN and PREPARING reach the app as Published, not as a separate state.
        RemoteSequenceEntity.GeoVisioStatus.BROKEN -> SequenceDso.PublishStatusDso.Published
        RemoteSequenceEntity.GeoVisioStatus.PREPARING -> SequenceDso.PublishStatusDso.Published
        RemoteSequenceEntity.GeoVisioStatus.WAITING_FOR_PROCESS -> SequenceDso.PublishStatusDso.WaitingForProcess
        RemoteSequenceEntity.GeoVisioStatus.HIDDEN -> SequenceDso.PublishStatusDso.Hidden
    }

internal fun GeoVisioStatusDto.toDso(): SequenceDso.PublishStatusDso =
    when (this) {
        GeoVisioStatusDto.READY -> SequenceDso.PublishStatusDso.Published
        GeoVisioStatusDto.BROKEN -> SequenceDso.PublishStatusDso.Published
        GeoVisioStatusDto.PREPARING -> SequenceDso.PublishStatusDso.Published
        GeoVisioStatusDto.WAITING_FOR_PROCESS -> SequenceDso.PublishStatusDso.WaitingForProcess
        GeoVisioStatusDto.HIDDEN -> SequenceDso.PublishStatusDso.Hidden
    }
