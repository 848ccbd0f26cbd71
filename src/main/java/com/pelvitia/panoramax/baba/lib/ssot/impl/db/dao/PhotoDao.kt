package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoWithNeighborsEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoDirectionEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoLocationEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoPublishStatusEntity

/**
 * Correlated subquery that picks the photo in the same sequence with the latest create_date
 * strictly before the current photo. It yields NULL for the first photo. Photos with an identical
 * create_date are never each other's neighbours.
 */
private const val QUERY_PREVIOUS_PHOTO_ID =
    """
       (
                SELECT id FROM photo previous
                WHERE sequence_id = :sequenceId AND previous.create_date < currentPhoto.create_date
                ORDER BY previous.create_date DESC 
                LIMIT 1
            ) AS previousPhotoId 
    """

/**
 * Mirror of the previous subquery. It picks the earliest create_date strictly after the current
 * photo, or NULL for the last photo of the sequence.
 */
private const val QUERY_NEXT_PHOTO_ID =
    """
         (
                SELECT id FROM photo next
                WHERE sequence_id = :sequenceId AND next.create_date > currentPhoto.create_date
                ORDER BY next.create_date ASC 
                LIMIT 1
            ) AS nextPhotoId
    """

/**
 * Both subqueries refer to the alias currentPhoto, so the outer FROM must keep that alias.
 * previousPhotoId and nextPhotoId are extra columns matched by name onto PhotoWithNeighborsEntity.
 * The photo must also belong to :sequenceId, otherwise no row matches.
 */
private const val QUERY_PHOTO_WITH_NEIGHBORS =
    """
         SELECT 
            *,
            $QUERY_PREVIOUS_PHOTO_ID,
            $QUERY_NEXT_PHOTO_ID
        FROM photo currentPhoto
        WHERE currentPhoto.id = :photoId AND currentPhoto.sequence_id = :sequenceId
    """

/**
 * Data Access Object (DAO) for managing photos in the database.
 *
 * This interface provides methods for performing CRUD operations on the photo entities
 * within the application's local database. It supports inserting, retrieving, updating,
 * and deleting operations, as well as queries related to photo sequences.
 */
@Dao
interface PhotoDao {
    /**
     * Inserts a new photo entity into the database.
     *
     * @param photoEntity The photo entity to be inserted.
     * @return The row ID of the inserted photo entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoto(photoEntity: PhotoEntity): Long

    /**
     * Inserts a list of PhotoEntity objects into the database.
     *
     * @param photosEntity a list of PhotoEntity objects to be inserted
     * @return a list of Long values representing the row ids of the newly inserted items
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhotos(photosEntity: List<PhotoEntity>): List<Long>

    /**
     * Deletes a list of PhotoEntity records from the database by their IDs.
     *
     * @param photoIds a list of IDs of the PhotoEntity records to be deleted
     */
    @Query("DELETE FROM photo WHERE id IN (:photoIds)")
    suspend fun deletePhotos(photoIds: List<String>)

    /**
     * Retrieves a photo entity by its unique identifier.
     *
     * @param photoId The identifier of the photo to be retrieved.
     * @return The photo entity associated with the given ID.
     */
    @Query("SELECT * FROM photo WHERE id = :photoId")
    suspend fun getPhoto(photoId: String): PhotoEntity?

    /**
     * Retrieves the photo along with its neighboring photos in the sequence.
     *
     * @param photoId The ID of the photo to retrieve.
     * @param sequenceId The ID of the sequence to which the photo belongs.
     * @return The photo along with its previous and next photo IDs.
     */
    @Query(QUERY_PHOTO_WITH_NEIGHBORS)
    suspend fun getPhotoWithNeighbors(
        photoId: String,
        sequenceId: String
    ): PhotoWithNeighborsEntity?


    /**
     * Retrieves a list of photos for a given sequence ID from the photo table in the database.
     *
     * @param sequenceId The ID of the sequence for which photos are to be retrieved.
     * @return A list of PhotoEntity objects representing the photos in the specified sequence.
     */
    @Query("SELECT * FROM photo WHERE sequence_id = :sequenceId ORDER BY create_date ASC")
    suspend fun getPhotos(sequenceId: String): List<PhotoEntity>


    /**
     * Creates a PagingSource of PhotoEntity objects for the given sequence ID.
     *
     * @param sequenceId The ID of the sequence to retrieve photos for.
     * @return A PagingSource of PhotoEntity objects.
     */
    @Query("SELECT * FROM photo WHERE sequence_id = :sequenceId ORDER BY create_date ASC")
    fun getPhotosPagingSource(sequenceId: String): PagingSource<Int, PhotoEntity>

    /**
     * Updates the publish status of a photo.
     *
     * @param updatePhotoPublishStatusEntity The entity containing the new publish status and photo ID.
     */
    @Update(entity = PhotoEntity::class)
    suspend fun updatePhotoPublishStatus(
        updatePhotoPublishStatusEntity: UpdatePhotoPublishStatusEntity
    )

    /**
     * Partial update keyed on the primary key. Only the columns present in
     * UpdatePhotoDirectionEntity are written, and all other columns of the row keep their values.
     */
    @Update(entity = PhotoEntity::class)
    suspend fun updatePhotoDirection(
        updatePhotoDirectionEntity: UpdatePhotoDirectionEntity
    )

    /**
     * Same partial-update rule as the direction update, applied to the location columns only.
     */
    @Update(entity = PhotoEntity::class)
    suspend fun updatePhotoLocation(
        updatePhotoLocationEntity: UpdatePhotoLocationEntity
    )

}
