/*
 * Room table of sequences keyed by a string id, with a name, first photo time, thumbnail uri,
 * photo count and status; none of these columns accept null.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Entity(tableName = "remote_sequence")
@OptIn(ExperimentalTime::class)
data class RemoteSequenceEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "first_photo_taken_at") val firstPhotoTakenAt: Instant,
    @ColumnInfo(name = "photo_thumb_uri") val photoThumbUri: String,
    @ColumnInfo(name = "total_photos") val totalPhotos: Int,
    @ColumnInfo(name = "visio_status") val visioStatus: GeoVisioStatus,
) {
    /**
     * These constants are the only values the visio_status column maps to when rows are read.
     */
    enum class GeoVisioStatus {
        READY,
        BROKEN,
        PREPARING,
        WAITING_FOR_PROCESS,
        HIDDEN,
    }
}
