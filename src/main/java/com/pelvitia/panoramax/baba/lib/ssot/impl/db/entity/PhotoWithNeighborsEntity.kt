/*
 * Room result type that embeds every photo column and adds previous_photo_id and next_photo_id,
 * both nullable, which the producing query must select by those names.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class PhotoWithNeighborsEntity(
    @Embedded val photo: PhotoEntity,
    @ColumnInfo(name = "previous_photo_id") val previousPhotoId: String?,
    @ColumnInfo(name = "next_photo_id") val nextPhotoId: String?,
)
