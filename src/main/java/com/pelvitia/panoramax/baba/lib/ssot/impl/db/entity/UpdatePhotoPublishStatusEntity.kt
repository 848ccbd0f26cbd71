/*
 * Covers only the id and publish-status columns of the photo table.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo")
data class UpdatePhotoPublishStatusEntity(
    @PrimaryKey
    val id: String,
    val publishStatus: PhotoEntity.PublishStatus
)
