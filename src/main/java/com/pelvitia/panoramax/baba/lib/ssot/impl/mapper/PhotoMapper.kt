/*
 * Builds app-facing photo models from locally stored rows and from features returned by the remote
 * GeoVisio API. Local rows are created from a file uri by reading its EXIF metadata through
 * FileSystemService, with fallbacks when data is missing. Both local builders give a new row a
 * random UUID and NOT_SUBMITTED status.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AddPhotoInputDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AuthorDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatitudeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LongitudeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoWithNeighborsDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoWithNeighborsEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.ashampoo.kim.format.tiff.constant.GpsTag
import com.ashampoo.kim.model.PhotoMetadata
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.uuid.Uuid

internal fun List<PhotoEntity>.toDso() = map { it.toDso() }

/**
 * Local rows are never reported as 360 or as on Panoramax. Both the HD and thumbnail uris come
 * from the same stored uri passed through recreateUri.
 */
internal fun PhotoEntity.toDso() = PhotoDso(
    id = id,
    sequenceId = sequenceId,
    uriHd = uri.recreateUri(),
    uriThumb = uri.recreateUri(),
    is360 = false,
    location = if (latitude != null && longitude != null)
        LatLngDso(
            latitude = LatitudeDso(latitude!!),
            longitude = LongitudeDso(longitude!!),
        )
    else null,
    direction = direction,
    createDate = createDate,
    isFailedUpload = publishStatus == PhotoEntity.PublishStatus.FAILURE,
    isOnPanoramax = false
)

/**
 * Uses the same field mapping as the plain photo version, plus neighbour ids from the joined row;
 * author is always null here.
 */
internal fun PhotoWithNeighborsEntity.toDso() = PhotoWithNeighborsDso(
    id = photo.id,
    sequenceId = photo.sequenceId,
    uriHd = photo.uri.recreateUri(),
    uriThumb = photo.uri.recreateUri(),
    is360 = false,
    location = if (photo.latitude != null && photo.longitude != null)
        LatLngDso(
            latitude = LatitudeDso(photo.latitude!!),
            longitude = LongitudeDso(photo.longitude!!),
        )
    else null,
    direction = photo.direction,
    createDate = photo.createDate,
    publishStatus = photo.publishStatus.toDso(),
    previousId = previousPhotoId,
    nextId = nextPhotoId,
    author = null,
)

internal fun AddPhotoInputDso.toEntity(
    fileSystemService: FileSystemService,
): PhotoEntity {
    // A null byte reader or unreadable metadata leaves photoMetadata null, so the position becomes
    // null and createDate falls back to the current time.
    val photoMetadata = fileSystemService.getByteReader(uri)?.let { byteReader ->
        Kim.readMetadata(byteReader)?.convertToPhotoMetadata()
    }

    return PhotoEntity(
        id = Uuid.random().toString(),
        sequenceId = sequenceId,
        uri = uri,
        latitude = photoMetadata?.gpsCoordinates?.latitude,
        longitude = photoMetadata?.gpsCoordinates?.longitude,
        direction = metadata.userHeading,
        createDate = photoMetadata?.takenDate?.let { Instant.fromEpochMilliseconds(it) }
            ?: Clock.System.now(),
        publishStatus = PhotoEntity.PublishStatus.NOT_SUBMITTED,
    )
}

internal fun String.uriToPhotoEntity(
    sequenceId: String,
    fileSystemService: FileSystemService,
): PhotoEntity {
    // Keeps the raw EXIF result as well, because the image direction tag is read from it rather
    // than from the converted metadata.
    val exifMetadata = fileSystemService.getByteReader(this)?.let { byteReader ->
        Kim.readMetadata(byteReader)
    }

    val photoMetadata: PhotoMetadata? = exifMetadata?.convertToPhotoMetadata()

    return PhotoEntity(
        id = Uuid.random().toString(),
        sequenceId = sequenceId,
        uri = this,
        latitude = photoMetadata?.gpsCoordinates?.latitude,
        longitude = photoMetadata?.gpsCoordinates?.longitude,
        direction = exifMetadata?.findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)?.takeIf { !it.isNaN() }?.toFloat() ?: 0f,
        createDate = photoMetadata?.takenDate?.let { Instant.fromEpochMilliseconds(it) }
            ?: Clock.System.now(),
        publishStatus = PhotoEntity.PublishStatus.NOT_SUBMITTED,
    )
}

internal fun GeoVisioFeatureDto.toPhotoDso(
    sequenceId: String,
) = PhotoDso(
    id = id,
    sequenceId = sequenceId,
    uriHd = assets.hd.href,
    uriThumb = assets.thumb.href,
    is360 = properties.interiorOrientation.fieldOfView == 360,
    isOnPanoramax = true,
    location = if (geometry.coordinates.size >= 2)
        LatLngDso(
            latitude = LatitudeDso(geometry.coordinates[1].toDouble()),
            longitude = LongitudeDso(geometry.coordinates[0].toDouble()),
        )
    else null,
    direction = properties.viewAzimuth,
    createDate = properties.created,
    isFailedUpload = false,
)

internal fun GeoVisioFeatureDto.toPhotoWithNeighborsDso(
    sequenceId: String,
) = PhotoWithNeighborsDso(
    id = id,
    sequenceId = sequenceId,
    nextId = links?.filterIsInstance<GeoVisioLinkDto.Next>()?.firstOrNull()?.id,
    previousId = links?.filterIsInstance<GeoVisioLinkDto.Prev>()?.firstOrNull()?.id,
    uriHd = assets.hd.href,
    uriThumb = assets.thumb.href,
    is360 = properties.interiorOrientation.fieldOfView == 360,
    location = if (geometry.coordinates.size >= 2)
        LatLngDso(
            latitude = LatitudeDso(geometry.coordinates[1].toDouble()),
            longitude = LongitudeDso(geometry.coordinates[0].toDouble()),
        )
    else null,
    direction = properties.viewAzimuth,
    createDate = properties.created,
    publishStatus = PhotoDso.PublishStatusDso.PUBLISHED,
    author = providers.firstNotNullOfOrNull { provider ->
        provider.id?.let { AuthorDso(id = it, name = provider.name) }
    },
)
