/*
 * Query result that embeds a sequence row beside per-sequence photo totals and first and last
 * thumbnails. Room fills each extra field from the column named in its ColumnInfo, so the query
 * must alias its values to exactly those names; the three nullable fields accept NULL columns.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import kotlin.time.Instant

data class SequenceWithPhotoInfoEntity(
    @Embedded val sequence: SequenceEntity,
    @ColumnInfo(name = "total_photos")
    val totalPhotos: Int,
    @ColumnInfo(name = "total_photos_published")
    val totalPhotosPublished: Int,
    @ColumnInfo(name = "total_photos_missing_location")
    val totalPhotosMissingLocation: Int,
    @ColumnInfo(name = "first_photo_taken_at")
    val firstPhotoTakenAt: Instant?,
    @ColumnInfo(name = "first_photo_thumb_uri")
    val firstPhotoThumbUri: String?,
    @ColumnInfo(name = "last_photo_thumb_uri")
    val lastPhotoThumbUri: String?,
)
