package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Maps only id and name, so updates through it rename a sequence and leave its other columns.
 */
@Entity(tableName = "sequences")
data class UpdateSequenceNameEntity(
    @PrimaryKey
    val id: String,
    val name: String
)
