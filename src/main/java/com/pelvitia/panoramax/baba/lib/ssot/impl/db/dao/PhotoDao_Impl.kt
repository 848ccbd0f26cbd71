/*
 * Implements PhotoDao for Room by reading and writing rows of the `photo` table. Writes go through
 * insert and update adapters built once in init. Reads prepare their SQL on a connection from
 * performSuspending, map each row to a PhotoEntity and close the statement in a finally block.
 * Every method shares __db, the __instantConverter that turns create_date to and from text, and
 * two private helpers that store PublishStatus as its constant name. getPhotosPagingSource does
 * not run a query itself: LimitOffsetPagingSource adds paging clauses and calls back into
 * convertRows for each page.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.converter.InstantConverter
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity.PublishStatus
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoWithNeighborsEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoDirectionEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoLocationEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoPublishStatusEntity

import kotlin.reflect.KClass
import kotlin.time.Instant

/**
 * Binds one RoomDatabase at construction and holds no other mutable state, so each call is
 * independent and opens its own connection scope through performSuspending.
 */
@Suppress("ktlint")
public class PhotoDao_Impl(
  __db: RoomDatabase,
) : PhotoDao {
  /**
   * The database every query runs on; it is also handed to LimitOffsetPagingSource so paging can
   * watch the `photo` table.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertPhoto and insertPhotos, so the INSERT text and bind
   * order live in one place.
   */
  private val __insertAdapterOfPhotoEntity: EntityInsertAdapter<PhotoEntity>

  /**
   * Writes only the id, latitude and longitude of a partial entity onto the `photo` table; the
   * other columns are left untouched.
   */
  private val __updateAdapterOfUpdatePhotoLocationEntityAsPhotoEntity:
      EntityDeleteOrUpdateAdapter<UpdatePhotoLocationEntity>

  private val __updateAdapterOfUpdatePhotoDirectionEntityAsPhotoEntity:
      EntityDeleteOrUpdateAdapter<UpdatePhotoDirectionEntity>

  private val __updateAdapterOfUpdatePhotoPublishStatusEntityAsPhotoEntity:
      EntityDeleteOrUpdateAdapter<UpdatePhotoPublishStatusEntity>

  /**
   * Shared by the insert binding and by all four row readers, so create_date is written and parsed
   * with the same text form.
   */
  private val __instantConverter: InstantConverter = InstantConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfPhotoEntity = object : EntityInsertAdapter<PhotoEntity>() {
      // OR ABORT makes a constraint violation abort this statement and surface as an exception
      // from the calling insert method. Nothing is replaced or ignored.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `photo` (`id`,`sequence_id`,`uri`,`latitude`,`longitude`,`direction`,`create_date`,`publish_status`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 8 follow the column list in createQuery one for one; reordering either
      // side without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PhotoEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.sequenceId)
        statement.bindText(3, entity.uri)
        // A null latitude is stored as SQL NULL, and the readers turn NULL back into null, so an
        // unknown position survives a round trip.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLongitude)
        }
        // The Float direction is widened to Double for SQLite; readers narrow it back with
        // toFloat. Float to Double and back is exact, so 12.5f returns as 12.5f.
        statement.bindDouble(6, entity.direction.toDouble())
        // If the converter yields null, NULL is bound here, but every reader calls error() on a
        // NULL create_date, so such a row could be written but never read back.
        val _tmp: String? = __instantConverter.instantToString(entity.createDate)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        // The enum is stored as its constant name, for example PUBLISHED, which
        // __PublishStatus_stringToEnum reverses on read.
        statement.bindText(8, __PublishStatus_enumToString(entity.publishStatus))
      }
    }
    this.__updateAdapterOfUpdatePhotoLocationEntityAsPhotoEntity = object :
        EntityDeleteOrUpdateAdapter<UpdatePhotoLocationEntity>() {
      // id is set to the same value that the WHERE clause matches, so only latitude and longitude
      // actually change. An id with no row updates zero rows and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `photo` SET `id` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?"

      // Argument 1 and argument 4 both take entity.id; a null latitude or longitude clears the
      // stored coordinate rather than keeping the old one.
      protected override fun bind(statement: SQLiteStatement, entity: UpdatePhotoLocationEntity) {
        statement.bindText(1, entity.id)
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(2)
        } else {
          statement.bindDouble(2, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpLongitude)
        }
        statement.bindText(4, entity.id)
      }
    }
    this.__updateAdapterOfUpdatePhotoDirectionEntityAsPhotoEntity = object :
        EntityDeleteOrUpdateAdapter<UpdatePhotoDirectionEntity>() {
      // Same pattern as the location update: the id is rewritten to itself and only `direction`
      // changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `photo` SET `id` = ?,`direction` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UpdatePhotoDirectionEntity) {
        statement.bindText(1, entity.id)
        statement.bindDouble(2, entity.direction.toDouble())
        statement.bindText(3, entity.id)
      }
    }
    this.__updateAdapterOfUpdatePhotoPublishStatusEntityAsPhotoEntity = object :
        EntityDeleteOrUpdateAdapter<UpdatePhotoPublishStatusEntity>() {
      // Same pattern again: only `publish_status` changes, stored as the enum's constant name.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `photo` SET `id` = ?,`publish_status` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UpdatePhotoPublishStatusEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __PublishStatus_enumToString(entity.publishStatus))
        statement.bindText(3, entity.id)
      }
    }
  }

  /**
   * Runs with read-only false and in-transaction true; insertAndReturnId returns the SQLite row id
   * of the new row, which is not the text id.
   */
  public override suspend fun insertPhoto(photoEntity: PhotoEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPhotoEntity.insertAndReturnId(_connection, photoEntity)
    _result
  }

  /**
   * The whole list is inserted inside one transaction; the returned row ids come back in the same
   * order as the input list. A failure on any item throws, because the statement uses OR ABORT.
   */
  public override suspend fun insertPhotos(photosEntity: List<PhotoEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfPhotoEntity.insertAndReturnIdsList(_connection, photosEntity)
    _result
  }

  /**
   * handle returns a count of changed rows, which is discarded here, so callers cannot tell
   * whether the id existed.
   */
  public override suspend fun updatePhotoLocation(updatePhotoLocationEntity: UpdatePhotoLocationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpdatePhotoLocationEntityAsPhotoEntity.handle(_connection, updatePhotoLocationEntity)
  }

  public override suspend fun updatePhotoDirection(updatePhotoDirectionEntity: UpdatePhotoDirectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpdatePhotoDirectionEntityAsPhotoEntity.handle(_connection, updatePhotoDirectionEntity)
  }

  public override suspend fun updatePhotoPublishStatus(updatePhotoPublishStatusEntity: UpdatePhotoPublishStatusEntity):
      Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpdatePhotoPublishStatusEntityAsPhotoEntity.handle(_connection,
        updatePhotoPublishStatusEntity)
  }

  /**
   * Looks a photo up by its text id. Only the first row is read; no match returns null instead of
   * throwing.
   */
  public override suspend fun getPhoto(photoId: String): PhotoEntity? {
    val _sql: String = "SELECT * FROM photo WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, photoId)
        // Columns are found by name because the query uses SELECT *; a missing column throws here,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _result: PhotoEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSequenceId: String
          _tmpSequenceId = _stmt.getText(_columnIndexOfSequenceId)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpDirection: Float
          _tmpDirection = _stmt.getDouble(_columnIndexOfDirection).toFloat()
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          // A NULL create_date, or a text the converter maps to null, fails the whole read with
          // IllegalStateException instead of producing a partial entity.
          val _tmpInstant: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmpInstant == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          }
          val _tmpCreateDate: Instant
          _tmpCreateDate = _tmpInstant
          val _tmpPublishStatus: PublishStatus
          // An unrecognized status text throws IllegalArgumentException from the helper, which
          // aborts this read.
          _tmpPublishStatus = __PublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _result = PhotoEntity(
            id = _tmpId,
            sequenceId = _tmpSequenceId,
            uri = _tmpUri,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            direction = _tmpDirection,
            createDate = _tmpCreateDate,
            publishStatus = _tmpPublishStatus,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on success and on any exception above, including the error() and
        // enum failures.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every photo in one sequence; no match gives an empty list. The query has no ORDER BY,
   * so the list order is whatever SQLite returns.
   */
  public override suspend fun getPhotos(sequenceId: String): List<PhotoEntity> {
    val _sql: String = "SELECT * FROM photo WHERE sequence_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sequenceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _result: MutableList<PhotoEntity> = mutableListOf()
        // Each step() yields one row, and the loop ends when step() returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: PhotoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSequenceId: String
          _tmpSequenceId = _stmt.getText(_columnIndexOfSequenceId)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpDirection: Float
          _tmpDirection = _stmt.getDouble(_columnIndexOfDirection).toFloat()
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmpInstant: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmpInstant == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          }
          val _tmpCreateDate: Instant
          _tmpCreateDate = _tmpInstant
          val _tmpPublishStatus: PublishStatus
          _tmpPublishStatus = __PublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          // Arguments are positional, so they must follow PhotoEntity's parameter order: id,
          // sequenceId, uri, latitude, longitude, direction, createDate, publishStatus.
          _item =
              PhotoEntity(_tmpId,_tmpSequenceId,_tmpUri,_tmpLatitude,_tmpLongitude,_tmpDirection,_tmpCreateDate,_tmpPublishStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one photo together with the ids of the photos just before and just after it in the same
   * sequence, ordered by create_date. The result is null when photoId is not in sequenceId.
   */
  public override suspend fun getPhotoWithNeighbors(photoId: String, sequenceId: String):
      PhotoWithNeighborsEntity? {
    // The four placeholders are: the previous subquery's sequence, the next subquery's sequence,
    // the current id, and the current sequence. Previous is the latest photo with a strictly
    // smaller create_date; next is the earliest photo with a strictly larger one. For dates A < B
    // < C, asking for B gives A and C, and asking for A gives a null previous. Photos sharing B's
    // exact create_date are never its neighbors.
    val _sql: String = "\n" +
        "        \n" +
        "         SELECT \n" +
        "            *,\n" +
        "            \n" +
        "       (\n" +
        "                SELECT id FROM photo previous\n" +
        "                WHERE sequence_id = ? AND previous.create_date < currentPhoto.create_date\n" +
        "                ORDER BY previous.create_date DESC \n" +
        "                LIMIT 1\n" +
        "            ) AS previousPhotoId \n" +
        "    ,\n" +
        "            \n" +
        "         (\n" +
        "                SELECT id FROM photo next\n" +
        "                WHERE sequence_id = ? AND next.create_date > currentPhoto.create_date\n" +
        "                ORDER BY next.create_date ASC \n" +
        "                LIMIT 1\n" +
        "            ) AS nextPhotoId\n" +
        "    \n" +
        "        FROM photo currentPhoto\n" +
        "        WHERE currentPhoto.id = ? AND currentPhoto.sequence_id = ?\n" +
        "    \n" +
        "        \n" +
        "        "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Bind order must match placeholder order in the SQL above, which is why sequenceId is
        // bound three times and photoId third.
        _stmt.bindText(_argIndex, sequenceId)
        _argIndex = 2
        _stmt.bindText(_argIndex, sequenceId)
        _argIndex = 3
        _stmt.bindText(_argIndex, photoId)
        _argIndex = 4
        _stmt.bindText(_argIndex, sequenceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        // These names come from the AS aliases in the subqueries; renaming an alias without
        // changing these lookups throws at read time.
        val _columnIndexOfPreviousPhotoId: Int = getColumnIndexOrThrow(_stmt, "previousPhotoId")
        val _columnIndexOfNextPhotoId: Int = getColumnIndexOrThrow(_stmt, "nextPhotoId")
        val _result: PhotoWithNeighborsEntity?
        if (_stmt.step()) {
          val _tmpPhoto: PhotoEntity
          val _tmpPreviousPhotoId: String?
          if (_stmt.isNull(_columnIndexOfPreviousPhotoId)) {
            _tmpPreviousPhotoId = null
          } else {
            _tmpPreviousPhotoId = _stmt.getText(_columnIndexOfPreviousPhotoId)
          }
          val _tmpNextPhotoId: String?
          if (_stmt.isNull(_columnIndexOfNextPhotoId)) {
            _tmpNextPhotoId = null
          } else {
            _tmpNextPhotoId = _stmt.getText(_columnIndexOfNextPhotoId)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSequenceId: String
          _tmpSequenceId = _stmt.getText(_columnIndexOfSequenceId)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpDirection: Float
          _tmpDirection = _stmt.getDouble(_columnIndexOfDirection).toFloat()
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmpInstant: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmpInstant == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          }
          val _tmpCreateDate: Instant
          _tmpCreateDate = _tmpInstant
          val _tmpPublishStatus: PublishStatus
          _tmpPublishStatus = __PublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _tmpPhoto =
              PhotoEntity(_tmpId,_tmpSequenceId,_tmpUri,_tmpLatitude,_tmpLongitude,_tmpDirection,_tmpCreateDate,_tmpPublishStatus)
          // The photo is built from the same row as the two neighbor ids, so all three come from
          // one consistent read.
          _result = PhotoWithNeighborsEntity(_tmpPhoto,_tmpPreviousPhotoId,_tmpNextPhotoId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a paging source over one sequence. The RoomRawQuery's binding lambda binds sequenceId
   * to the single placeholder whenever a page query is prepared.
   */
  public override fun getPhotosPagingSource(sequenceId: String): PagingSource<Int, PhotoEntity> {
    val _sql: String = "SELECT * FROM photo WHERE sequence_id = ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql, onBindStatement = {
      var _argIndex: Int = 1
      it.bindText(_argIndex, sequenceId)
    })
    // The "photo" table name lets the paging source invalidate itself when that table changes, so
    // pages reload after writes.
    return object : LimitOffsetPagingSource<PhotoEntity>(_rawQuery, __db, "photo") {
      // Called once per page. limitOffsetQuery carries the base SQL plus paging clauses, and its
      // binding function supplies sequenceId again.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<PhotoEntity> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Arguments are bound before any column lookup or step, because the prepared statement
        // starts with no values bound.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
          val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
          val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
          val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
          val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
          val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
          val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
          val _result: MutableList<PhotoEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: PhotoEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpSequenceId: String
            _tmpSequenceId = _stmt.getText(_columnIndexOfSequenceId)
            val _tmpUri: String
            _tmpUri = _stmt.getText(_columnIndexOfUri)
            val _tmpLatitude: Double?
            if (_stmt.isNull(_columnIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_stmt.isNull(_columnIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
            }
            val _tmpDirection: Float
            _tmpDirection = _stmt.getDouble(_columnIndexOfDirection).toFloat()
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCreateDate)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfCreateDate)
            }
            val _tmpInstant: Instant? = if (_tmp == null) {
              null
            } else {
              __instantConverter.stringToInstant(_tmp)
            }
            if (_tmpInstant == null) {
              error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
            }
            val _tmpCreateDate: Instant
            _tmpCreateDate = _tmpInstant
            val _tmpPublishStatus: PublishStatus
            _tmpPublishStatus = __PublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
            _item =
                PhotoEntity(_tmpId,_tmpSequenceId,_tmpUri,_tmpLatitude,_tmpLongitude,_tmpDirection,_tmpCreateDate,_tmpPublishStatus)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Deletes all photos whose id is in the list, in one write transaction. Ids with no row are
   * ignored.
   */
  public override suspend fun deletePhotos(photoIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM photo WHERE id IN (")
    val _inputSize: Int = photoIds.size
    // Writes one placeholder per id; for three ids the SQL becomes "DELETE FROM photo WHERE id IN
    // (?,?,?) ".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Ids are bound to placeholders 1 to n in list order, so the bind count always equals the
        // placeholder count built above.
        for (_item: String in photoIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE returns no rows, so a single step() runs the whole statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers the three PublishStatus constants exhaustively, so adding a constant to the
   * enum makes this fail to compile until a mapping is added.
   */
  private fun __PublishStatus_enumToString(_value: PublishStatus): String = when (_value) {
    PublishStatus.NOT_SUBMITTED -> "NOT_SUBMITTED"

    PublishStatus.PUBLISHED -> "PUBLISHED"

    PublishStatus.FAILURE -> "FAILURE"
  }

  /**
   * The inverse of __PublishStatus_enumToString: exact, case-sensitive matching, so "published" or
   * any other stored text throws IllegalArgumentException.
   */
  private fun __PublishStatus_stringToEnum(_value: String): PublishStatus = when (_value) {
    "NOT_SUBMITTED" -> PublishStatus.NOT_SUBMITTED

    "PUBLISHED" -> PublishStatus.PUBLISHED

    "FAILURE" -> PublishStatus.FAILURE

    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        _value)
  }

  /**
   * Returns no required converters, because this class constructs its InstantConverter itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
