/*
 * Room table that keeps a nullable next key for each query string; because the query is the
 * primary key, each query has at most one row.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_key")
data class RemoteKeyEntity(
    @PrimaryKey
    @ColumnInfo(name = "query")
    val query: String,
    @ColumnInfo(name = "next_key")
    val nextKey: String?,
)
