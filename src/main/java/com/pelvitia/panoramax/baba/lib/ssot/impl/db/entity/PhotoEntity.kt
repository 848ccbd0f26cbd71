/*
 * Room table of photos, each tied to a sequence through the indexed sequence_id and carrying a
 * uri, an optional position, a direction, a create_date and an upload status.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * A null latitude or longitude counts the photo as missing a location in the SequenceDao totals.
 */
@Entity(tableName = "photo")
data class PhotoEntity @OptIn(ExperimentalTime::class) constructor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "sequence_id", index = true)
    val sequenceId: String,
    @ColumnInfo(name = "uri")
    val uri: String,
    @ColumnInfo(name = "latitude")
    val latitude: Double?,
    @ColumnInfo(name = "longitude")
    val longitude: Double?,
    @ColumnInfo(name = "direction")
    val direction: Float,
    @ColumnInfo(name = "create_date")
    @OptIn(ExperimentalTime::class) val createDate: Instant,
    @ColumnInfo(name = "publish_status")
    val publishStatus: PublishStatus,
) {
    /**
     * SequenceDao compares publish_status with the text 'PUBLISHED', so that count depends on this
     * constant's stored name.
     */
    enum class PublishStatus {
        NOT_SUBMITTED,
        PUBLISHED,
        FAILURE,
    }

}
