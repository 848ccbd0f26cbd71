/*
 * Covers only the id and direction columns of the photo table.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo")
data class UpdatePhotoDirectionEntity(
    @PrimaryKey val id: String,
    val direction: Float,
)
