package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Lightweight projection used to update the uploadSetId on a sequence row
 * without touching any other column.
 */
@Entity(tableName = "sequences")
data class UpdateSequenceUploadSetIdEntity(
    @PrimaryKey val id: String,
    val uploadSetId: String
)
