/*
 * Covers only the id, latitude and longitude columns of the photo table.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo")
data class UpdatePhotoLocationEntity(
    @PrimaryKey val id: String,
    val latitude: Double,
    val longitude: Double,
)
