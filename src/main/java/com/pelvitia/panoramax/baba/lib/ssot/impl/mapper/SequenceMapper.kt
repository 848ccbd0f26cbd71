/*
 * Turns sequences from the database, the remote cache and the catalog into the one SequenceDso
 * shape, and maps the publish-status enums to their Dso forms. Local and cached remote sequences
 * are marked as owned by the user and have no author. Catalog collections take ownership from the
 * caller and their author from the providers. Remote sources have only one thumbnail, which is
 * reused for the photo, first and last thumbs, and they report no photos missing a location.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AuthorDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import kotlinx.io.files.SystemFileSystem

/**
 * A local sequence belongs to the user; its thumbnail is the file made from its first photo, when
 * that file exists.
 */
internal fun SequenceWithPhotoInfoEntity.toDso(fileDir: String): SequenceDso = SequenceDso(
    id = sequence.id,
    name = sequence.name,
    firstPhotoTakenAt = firstPhotoTakenAt ?: sequence.createDate,
    isUserOwner = true,
    author = null,
    photoThumbUri = SequenceDso.getThumbPath(fileDir, sequence.id)
        .takeIf { SystemFileSystem.exists(it) }?.toString(),
    firstPhotoThumbUri = firstPhotoThumbUri?.recreateUri(),
    lastPhotoThumbUri = lastPhotoThumbUri?.recreateUri(),
    totalPhotos = totalPhotos,
    totalPhotosMissingLocation = totalPhotosMissingLocation,
    publishStatus = sequence.publishStatus.toDso(totalPhotosPublished),
)

internal fun List<SequenceWithPhotoInfoEntity>.toDso(fileDir: String): List<SequenceDso> =
    map { it.toDso(fileDir) }

/**
 * The count of published photos is carried only into Sending and Failure. Every other status
 * ignores it.
 */
internal fun SequenceEntity.PublishStatus.toDso(totalPhotosPublished: Int): SequenceDso.PublishStatusDso =
    when (this) {
        SequenceEntity.PublishStatus.NOT_SUBMITTED -> SequenceDso.PublishStatusDso.NotSubmitted
        SequenceEntity.PublishStatus.WAITING -> SequenceDso.PublishStatusDso.Waiting
        SequenceEntity.PublishStatus.SENDING -> SequenceDso.PublishStatusDso.Sending(totalPhotosPublished)
        SequenceEntity.PublishStatus.PUBLISHED -> SequenceDso.PublishStatusDso.Published
        SequenceEntity.PublishStatus.FAILURE -> SequenceDso.PublishStatusDso.Failure(totalPhotosPublished)
        SequenceEntity.PublishStatus.WAITING_FOR_PROCESS -> SequenceDso.PublishStatusDso.WaitingForProcess
        SequenceEntity.PublishStatus.HIDDEN -> SequenceDso.PublishStatusDso.Hidden
    }

internal fun PhotoEntity.PublishStatus.toDso(): PhotoDso.PublishStatusDso = when (this) {
    PhotoEntity.PublishStatus.NOT_SUBMITTED -> PhotoDso.PublishStatusDso.NOT_SUBMITTED
    PhotoEntity.PublishStatus.PUBLISHED -> PhotoDso.PublishStatusDso.PUBLISHED
    PhotoEntity.PublishStatus.FAILURE -> PhotoDso.PublishStatusDso.FAILURE
}

/**
 * Remote sequences cached from the user's own catalog.
 */
internal fun RemoteSequenceEntity.toDso(): SequenceDso = SequenceDso(
    id = id,
    name = name,
    firstPhotoTakenAt = firstPhotoTakenAt,
    isUserOwner = true,
    author = null,
    photoThumbUri = photoThumbUri,
    firstPhotoThumbUri = photoThumbUri,
    lastPhotoThumbUri = photoThumbUri,
    totalPhotos = totalPhotos,
    totalPhotosMissingLocation = 0,
    publishStatus = visioStatus.toDso(),
)

internal fun GeoVisioCollectionDto.toDso(isUserOwner: Boolean): SequenceDso {
    // Only the first Self link is used, and a Self href h becomes "h/thumb.jpg". A collection with
    // no links, or with no Self link, gets null for all three thumbs.
    val thumbUri = links?.filterIsInstance<GeoVisioLinkDto.Self>()?.firstOrNull()?.href
        ?.let { "$it/thumb.jpg" }
    // The taken-at time is the start of the first temporal interval, or the creation time when no
    // interval is given. The author is the first provider that has a non-null id; providers with
    // only a name are skipped.
    return SequenceDso(
        id = id,
        name = title,
        firstPhotoTakenAt = extent.temporal.interval.firstOrNull()?.firstOrNull() ?: created,
        isUserOwner = isUserOwner,
        author = providers.firstNotNullOfOrNull { provider ->
            provider.id?.let { AuthorDso(id = it, name = provider.name) }
        },
        photoThumbUri = thumbUri,
        firstPhotoThumbUri = thumbUri,
        lastPhotoThumbUri = thumbUri,
        totalPhotos = statsItems.count,
        totalPhotosMissingLocation = 0,
        publishStatus = status.toDso(),
    )
}

/**
 * The status counts the photos marked PUBLISHED. Photos are sorted by createDate in ascending
 * order, so the order they came out of the query does not matter.
 */
internal fun SequenceWithPhotoEntity.toDso(): SequenceWithPhotosDso = SequenceWithPhotosDso(
    id = sequence.id,
    name = sequence.name,
    createDate = sequence.createDate,
    publishStatus = sequence.publishStatus.toDso(
        photos.count { it.publishStatus == PhotoEntity.PublishStatus.PUBLISHED }
    ),
    isUserOwner = true,
    author = null,
    photos = photos.sortedBy { it.createDate }.toDso(),
)
