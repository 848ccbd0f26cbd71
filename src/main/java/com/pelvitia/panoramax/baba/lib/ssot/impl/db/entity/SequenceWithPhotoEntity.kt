/*
 * Room relation result that loads one sequence row with all photo rows whose sequence_id equals
 * its id.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class SequenceWithPhotoEntity(
    @Embedded val sequence: SequenceEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "sequence_id",
    )
    val photos: List<PhotoEntity>
)
