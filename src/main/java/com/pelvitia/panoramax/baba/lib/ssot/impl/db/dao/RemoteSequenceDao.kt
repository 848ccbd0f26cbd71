package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

/**
 * Data Access Object (DAO) interface for managing remote sequences in the database.
 *
 * Provides methods for inserting, querying, and clearing remote sequence records.
 * This interface is used in conjunction with Room persistence library to handle database operations efficiently.
 */
@Dao
interface RemoteSequenceDao {
    /**
     * Inserts a collection of remote sequence entities into the database.
     *
     * @param users the list of RemoteSequenceEntity objects to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<RemoteSequenceEntity>)

    /**
     * Retrieves a paging source for the remote_sequence table.
     *
     * @return A PagingSource instance that provides access to all rows of the remote_sequence table.
     */
    @Query("SELECT * FROM remote_sequence")
    fun pagingSource(): PagingSource<Int, RemoteSequenceEntity>

    /**
     * Clears all records from the remote_sequence table.
     */
    @Query("DELETE FROM remote_sequence")
    suspend fun clearAll()
}
