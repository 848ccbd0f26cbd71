/*
 * Gives Room access to the sequence table: it inserts, deletes and partially updates sequence
 * rows, and it reads sequences joined with their photo rows. The photo-info queries all start from
 * one shared SELECT built from the private fragments at the bottom. Each caller appends its own
 * WHERE, then GROUP BY sequence.id; GROUP BY must follow any WHERE, and it turns the joined rows
 * into one row per sequence with counts and first/last photo data. Methods that return Flow re-run
 * their query when the tables they read change, while the suspend methods read or write once.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceNameEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceUploadSetIdEntity
import kotlinx.coroutines.flow.Flow

/**
 * insertSequence uses REPLACE, so an insert with an id that already exists replaces that row and
 * returns the new row id instead of failing.
 */
@Dao
interface SequenceDao {

    //INSERT
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSequence(sequenceEntity: SequenceEntity): Long

    //DELETE
    @Query("DELETE FROM sequence where id = :sequenceId ")
    suspend fun deleteSequence(sequenceId: String)

    //GETTER
    @Query("SELECT * FROM sequence where publish_status = :publishStatus")
    suspend fun getSequences(publishStatus: SequenceEntity.PublishStatus): List<SequenceEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM sequence where id = :sequenceId")
    suspend fun getSequence(sequenceId: String): SequenceEntity?


    @Transaction
    @Query("SELECT * FROM sequence where id = :sequenceId")
    suspend fun getSequenceWithPhotos(sequenceId: String): SequenceWithPhotoEntity?


    @Query(
        QUERY_SEQUENCE_WITH_PHOTO_INFO + """
        WHERE sequence.id = :sequenceId
        GROUP BY sequence.id
        """
    )
    /**
     * Emits null while no sequence has this id, and emits again after changes to the sequence or
     * photo rows it reads.
     */
    fun observeSequenceWithPhotoInfo(sequenceId: String): Flow<SequenceWithPhotoInfoEntity?>

    /**
     * Grouping runs before ORDER BY and LIMIT, so the newest sequence by create_date keeps
     * aggregates over all of its photos; emits null on an empty table.
     */
    @Query(
        QUERY_SEQUENCE_WITH_PHOTO_INFO + """
        GROUP BY sequence.id
        ORDER BY sequence.create_date DESC 
        LIMIT 1
        """
    )
    fun observeLastSequenceWithPhotoInfo(): Flow<SequenceWithPhotoInfoEntity?>

    /**
     * One-shot form of the query above, with the same ordering and a null result on an empty
     * table.
     */
    @Query(
        QUERY_SEQUENCE_WITH_PHOTO_INFO + """
        GROUP BY sequence.id
        ORDER BY sequence.create_date DESC 
        LIMIT 1
        """
    )
    suspend fun getLastSequenceWithPhotoInfo(): SequenceWithPhotoInfoEntity?

    @Query(
        QUERY_SEQUENCE_WITH_PHOTO_INFO + """
            GROUP BY sequence.id
            ORDER BY sequence.create_date DESC
        """
    )
    /**
     * Lists every sequence, newest first; the LEFT JOIN keeps sequences that have no photos.
     */
    fun observeSequencesWithPhotoInfo(): Flow<List<SequenceWithPhotoInfoEntity>>

    /**
     * AND binds tighter than OR, so this keeps sequences that have an upload set id and a status
     * of WAITING_FOR_PROCESS or ERROR; both branches exclude rows with a null upload set id.
     */
    @Query(
        QUERY_SEQUENCE_WITH_PHOTO_INFO + """
            WHERE sequence.upload_set_id IS NOT NULL AND sequence.publish_status = 'WAITING_FOR_PROCESS'
            OR (sequence.upload_set_id IS NOT NULL AND sequence.publish_status = 'ERROR')
            GROUP BY sequence.id
            ORDER BY sequence.create_date DESC
        """
    )
    suspend fun getSequencesWithPhotoInfo(): List<SequenceWithPhotoInfoEntity>


    @Transaction
    @Query("SELECT * FROM sequence order by create_date DESC")
    fun observeSequencesWithPhotos(): Flow<List<SequenceWithPhotoEntity>>


    /**
     * Uses the same filter as the WAITING_FOR_PROCESS branch of getSequencesWithPhotoInfo, but
     * returns bare rows with no photo aggregates.
     */
    @Query("SELECT * FROM sequence where upload_set_id IS NOT NULL AND publish_status = 'WAITING_FOR_PROCESS' order by create_date DESC")
    suspend fun getSequencesWithUploadSetIdNotNullAndWaitingForProcess(): List<SequenceEntity>

    /**
     * The inner join also requires the sequence row to exist, so photos left behind by a deleted
     * sequence still give false.
     */
    @Query("SELECT COUNT(*) > 0 FROM photo INNER JOIN sequence ON photo.sequence_id = sequence.id where photo.sequence_id = :sequenceId")
    suspend fun sequenceHasPhotos(sequenceId: String): Boolean





    /**
     * These partial updates write only the columns present in the given class and find the row by
     * primary key; a key that matches no row changes nothing.
     */
    @Update(
        entity = SequenceEntity::class
    )
    suspend fun updateSequenceName(updateSequenceNameEntity: UpdateSequenceNameEntity)


    @Update(
        entity = SequenceEntity::class
    )
    suspend fun updateSequencePublishStatus(updateSequencePublishStatusEntity: UpdateSequencePublishStatusEntity)

    @Update(
        entity = SequenceEntity::class
    )
    /**
     * Updates many rows in one call; entries whose id matches no row are skipped.
     */
    suspend fun updateSequencesPublishStatus(updateSequencePublishStatusEntity: List<UpdateSequencePublishStatusEntity>)
    @Update(
        entity = SequenceEntity::class
    )
    suspend fun updateSequenceUploadSetId(updateSequenceUploadSetIdEntity: UpdateSequenceUploadSetIdEntity)



    /**
     * COLLATE NOCASE makes the id comparison ignore case, so "ABC" matches a stored "abc"; the
     * Flow re-emits when the sequence table changes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM sequence WHERE id = :sequenceId COLLATE NOCASE LIMIT 1)")
    fun isSequenceExist(sequenceId: String): Flow<Boolean>
}

/**
 * Counts joined rows whose photo status text is PUBLISHED; for a sequence with no photos, the
 * single all-null joined row adds 0.
 */
private const val QUERY_TOTAL_PHOTOS_PUBLISHED = """
        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished
    """

/**
 * The photo.id check keeps out the all-null row of a sequence with no photos; without it, such a
 * sequence would report one photo missing a location.
 */
private const val QUERY_TOTAL_PHOTOS_MISSING_LOCATION = """
        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation
    """

/**
 * Correlated subqueries read the photo table directly, not the joined rows, and give null when the
 * sequence has no photos.
 */
private const val QUERY_FIRST_PHOTO_TAKEN_AT = """
       (
               SELECT create_date
               FROM photo
               WHERE sequence_id = sequence.id
               ORDER BY create_date ASC
               LIMIT 1
           ) AS firstPhotoTakenAt 
    """

/**
 * Takes the uri of the photo with the oldest create_date.
 */
private const val QUERY_FIRST_PHOTO_THUMB_URI = """
        (
               SELECT uri
               FROM photo
               WHERE sequence_id = sequence.id
               ORDER BY create_date ASC
               LIMIT 1
           ) AS firstPhotoThumbUri
    """

/**
 * Takes the uri of the photo with the newest create_date.
 */
private const val QUERY_LAST_PHOTO_THUMB_URI = """
        (
               SELECT uri
               FROM photo
               WHERE sequence_id = sequence.id
               ORDER BY create_date DESC
               LIMIT 1
           ) AS lastPhotoThumbUri
    """

/**
 * Example: 3 photos, two PUBLISHED and one without longitude, give totalPhotos 3,
 * totalPhotosPublished 2 and totalPhotosMissingLocation 1. COUNT(photo.id) skips nulls, so a
 * sequence with no photos gives 0 where COUNT(*) would give 1.
 */
private const val QUERY_SEQUENCE_WITH_PHOTO_INFO = """
        SELECT 
          sequence.*,
           COUNT(photo.id) AS totalPhotos,
           $QUERY_TOTAL_PHOTOS_PUBLISHED,
           $QUERY_TOTAL_PHOTOS_MISSING_LOCATION,
           $QUERY_FIRST_PHOTO_TAKEN_AT,
           $QUERY_FIRST_PHOTO_THUMB_URI,
           $QUERY_LAST_PHOTO_THUMB_URI

        FROM sequence
        LEFT JOIN photo ON sequence.id = photo.sequence_id
    """
