package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteKeyEntity

/**
 * Keeps the next remote page key for each query string. The column name `query` is quoted in every
 * statement because QUERY is an SQLite keyword. A null nextKey is stored as NULL.
 */
@Dao
interface RemoteKeyDao {
    /**
     * Inserts or replaces a given RemoteKeyEntity in the database.
     *
     * @param remoteKey The RemoteKeyEntity instance to be inserted or replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(remoteKey: RemoteKeyEntity)

    /**
     * Retrieves a RemoteKeyEntity by its query from the database.
     *
     * @param query the query string associated with the RemoteKeyEntity
     * @return the RemoteKeyEntity associated with the specified query, or null if not found
     */
    @Query("SELECT * FROM remote_keys WHERE `query` = :query")
    suspend fun remoteKeyByQuery(query: String): RemoteKeyEntity?

    /**
     * Deletes a remote key entry from the database for the provided query string.
     *
     * @param query the query string associated with the remote key to be deleted.
     */
    @Query("DELETE FROM remote_keys WHERE `query` = :query")
    suspend fun deleteByQuery(query: String)
}
