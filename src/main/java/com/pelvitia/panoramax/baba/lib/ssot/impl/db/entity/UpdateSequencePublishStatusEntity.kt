/*
 * Covers only the id and publish-status columns of the sequences table.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sequences")
data class UpdateSequencePublishStatusEntity(
    @PrimaryKey
    val id: String,
    val publishStatus: SequenceEntity.PublishStatus
)
