/*
 * Room entity for the sequences table, one row per sequence keyed by its string id, holding a
 * name, creation instant, optional upload-set id and a publish state from the nested enum.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.Instant

@Entity(tableName = "sequences")

data class SequenceEntity(
    @PrimaryKey
    val id: String,
    val uploadSetId: String? = null,
    val name: String,
    val createDate: Instant,
    val publishStatus: PublishStatus

) {
    enum class PublishStatus {
        NOT_SUBMITTED,
        WAITING,
        SENDING,
        PUBLISHED,
        FAILURE,
        WAITING_FOR_PROCESS,
        HIDDEN
    }
}
