/*
 * Reads and writes rows of the sequence table through Room over SQLite, and joins each sequence to
 * its rows in the photo table. Writes go through adapters built once in init, which bind entity
 * fields to fixed INSERT and UPDATE statements. Reads prepare a statement, find columns by name,
 * turn create_date text into Instant through the shared InstantConverter, and map publish_status
 * text to enums with the private when-based helpers. Flow-returning queries run again whenever the
 * tables they observe change, while suspend ones run once. Reads that return sequences with their
 * photos pass over the sequence rows twice, so the photos can be loaded in between with one
 * batched IN query.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.converter.InstantConverter
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity.PublishStatus
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceWithPhotoInfoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceNameEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceUploadSetIdEntity
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Implements SequenceDao against the given RoomDatabase. Work runs on a connection lent by
 * performSuspending or createFlow, and each statement this class prepares itself is closed in a
 * finally block before that block returns.
 */
@Suppress("ktlint")
public class SequenceDao_Impl(
  private val __db: RoomDatabase,
) : SequenceDao {
  /**
   * One converter instance serves the insert adapter and every read that parses create_date, photo
   * rows included. When it yields null for a sequence or photo create_date, the read fails with
   * error().
   */
  private val __instantConverter: InstantConverter = InstantConverter()

  /**
   * Binds all five sequence columns; its bind method uses __instantConverter and the enum helper
   * of this instance.
   */
  private val __insertAdapterOfSequenceEntity: EntityInsertAdapter<SequenceEntity>
  /**
   * Each of the three update adapters rewrites one column of an existing sequence row, matched by
   * id, and reads only the id and that one value from its entity.
   */
  private val __updateAdapterOfUpdateSequenceNameEntityAsSequenceEntity:
      EntityDeleteOrUpdateAdapter<UpdateSequenceNameEntity>
  private val __updateAdapterOfUpdateSequencePublishStatusEntityAsSequenceEntity:
      EntityDeleteOrUpdateAdapter<UpdateSequencePublishStatusEntity>
  private val __updateAdapterOfUpdateSequenceUploadSetIdEntityAsSequenceEntity:
      EntityDeleteOrUpdateAdapter<UpdateSequenceUploadSetIdEntity>
  /**
   * Building the adapters runs no SQL; their bind methods run only when a DAO method passes them
   * an entity and a connection.
   */
  init {
    // INSERT OR ABORT makes a constraint clash, such as a duplicate key, abort this statement and
    // raise an error, so the existing row is not replaced.
    this.__insertAdapterOfSequenceEntity = object : EntityInsertAdapter<SequenceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `sequence` (`id`,`upload_set_id`,`name`,`create_date`,`publish_status`) VALUES (?,?,?,?,?)"

      // Placeholder positions follow the column list in createQuery: 1 id, 2 upload_set_id, 3
      // name, 4 create_date, 5 publish_status. Reordering one side without the other puts values
      // into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SequenceEntity) {
        statement.bindText(1, entity.id)
        // upload_set_id is nullable, so a missing value is stored as SQL NULL rather than as text.
        val _tmpUploadSetId: String? = entity.uploadSetId
        if (_tmpUploadSetId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUploadSetId)
        }
        statement.bindText(3, entity.name)
        // create_date goes through the converter. If it yields null the column gets NULL, which
        // every read in this class then rejects with error().
        val _tmp: String? = __instantConverter.instantToString(entity.createDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // The enum is stored as its constant name, for example PublishStatus.WAITING becomes the
        // text WAITING, which __SequencePublishStatus_stringToEnum maps back on read.
        statement.bindText(5, __SequencePublishStatus_enumToString(entity.publishStatus))
      }
    }
    this.__updateAdapterOfUpdateSequenceNameEntityAsSequenceEntity = object :
        EntityDeleteOrUpdateAdapter<UpdateSequenceNameEntity>() {
      // id appears both as a SET value and as the WHERE key, and bind gives both the same
      // entity.id, so the row keeps its id and only name changes. An id that matches no row
      // updates nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `sequence` SET `id` = ?,`name` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UpdateSequenceNameEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.id)
      }
    }
    // Same shape as the name update, for publish_status; the enum is written as its constant name,
    // the same text the insert stores.
    this.__updateAdapterOfUpdateSequencePublishStatusEntityAsSequenceEntity = object :
        EntityDeleteOrUpdateAdapter<UpdateSequencePublishStatusEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `sequence` SET `id` = ?,`publish_status` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: UpdateSequencePublishStatusEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __SequencePublishStatus_enumToString(entity.publishStatus))
        statement.bindText(3, entity.id)
      }
    }
    // Same shape again, for upload_set_id.
    this.__updateAdapterOfUpdateSequenceUploadSetIdEntityAsSequenceEntity = object :
        EntityDeleteOrUpdateAdapter<UpdateSequenceUploadSetIdEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `sequence` SET `id` = ?,`upload_set_id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: UpdateSequenceUploadSetIdEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.uploadSetId)
        statement.bindText(3, entity.id)
      }
    }
  }

  /**
   * Returns the SQLite row id of the new row, not the text id column. Runs writable and inside a
   * transaction, and a constraint clash surfaces as an exception from this call.
   */
  public override suspend fun insertSequence(sequenceEntity: SequenceEntity): Long = performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfSequenceEntity.insertAndReturnId(_connection,
        sequenceEntity)
    _result
  }

  /**
   * handle reports how many rows it changed, but that count is dropped here, so a caller cannot
   * tell whether the id matched a row.
   */
  public override suspend fun updateSequenceName(updateSequenceNameEntity: UpdateSequenceNameEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfUpdateSequenceNameEntityAsSequenceEntity.handle(_connection,
        updateSequenceNameEntity)
  }

  public override suspend fun updateSequencePublishStatus(updateSequencePublishStatusEntity: UpdateSequencePublishStatusEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfUpdateSequencePublishStatusEntityAsSequenceEntity.handle(_connection,
        updateSequencePublishStatusEntity)
  }

  /**
   * handleMultiple runs the publish-status update once per list element inside one transaction, so
   * an exception on a later entry rolls back the earlier ones. An empty list changes nothing.
   */
  public override suspend fun updateSequencesPublishStatus(updateSequencePublishStatusEntity: List<UpdateSequencePublishStatusEntity>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfUpdateSequencePublishStatusEntityAsSequenceEntity.handleMultiple(_connection,
        updateSequencePublishStatusEntity)
  }

  /**
   * Writable and transactional like the other updates; the upload_set_id is replaced only on the
   * row whose id matches.
   */
  public override suspend fun updateSequenceUploadSetId(updateSequenceUploadSetIdEntity: UpdateSequenceUploadSetIdEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfUpdateSequenceUploadSetIdEntityAsSequenceEntity.handle(_connection,
        updateSequenceUploadSetIdEntity)
  }

  /**
   * Emits the full list of sequences, each with its photos, and emits again whenever the photo or
   * sequence table changes, because both are named as observed tables.
   */
  public override fun observeSequencesWithPhotos(): Flow<List<SequenceWithPhotoEntity>> {
    val _sql: String = "SELECT * FROM sequence"
    // The second argument runs each evaluation in a transaction, so the two passes over sequence
    // and the separate photo query see the same state of the database.
    return createFlow(__db, true, arrayOf("photo", "sequence")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow throws if SELECT * no longer yields a column of this name, so a
        // schema mismatch fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        // Maps each sequence id to the list that will receive its photos. It is filled with empty
        // lists before the photo query, so a sequence without photos gets an empty list instead of
        // a missing key.
        val _collectionPhotos: ArrayMap<String, MutableList<PhotoEntity>> = ArrayMap()
        // The first pass reads only the id column to collect keys. Because of the containsKey
        // guard, an id seen twice maps to one shared list.
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          if (!_collectionPhotos.containsKey(_key)) {
            _collectionPhotos.put(_key, ArrayList())
          }
        }
        // reset rewinds the statement so the loop below reads the same rows again from the start;
        // without it the second step() loop would find no rows.
        _stmt.reset()
        // Fills the lists in _collectionPhotos in place through one IN query over all collected
        // ids.
        __fetchRelationshipphotoAscom_pelvitia_panoramax_baba_lib_ssot_impl_db_entity_PhotoEntity(_connection,
            _collectionPhotos)
        val _result: MutableList<SequenceWithPhotoEntity> = ArrayList<SequenceWithPhotoEntity>()
        // The second pass builds results in the row order of SELECT * FROM sequence, which has no
        // ORDER BY.
        while (_stmt.step()) {
          val _item: SequenceWithPhotoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          // The converter is called only for non-null text; a NULL column skips it and goes
          // straight to the null check below.
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          // A NULL create_date, or a converter that returns null, stops the whole query with
          // IllegalStateException, so one bad row fails the entire emission.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          // Unknown publish_status text throws IllegalArgumentException from the helper instead of
          // falling back to a default.
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          val _tmpSequence: SequenceEntity
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          val _tmpPhotosCollection: MutableList<PhotoEntity>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here, because the first pass added every id that this loop reads.
          _tmpPhotosCollection = _collectionPhotos.getValue(_key_1)
          _item = SequenceWithPhotoEntity(_tmpSequence,_tmpPhotosCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the sequence with that id and its photos, or null when no row matches. It uses the
   * same two-pass scheme as observeSequencesWithPhotos but runs once, read-only, inside a
   * transaction.
   */
  public override suspend fun getSequenceWithPhotos(sequenceId: String): SequenceWithPhotoEntity? {
    val _sql: String = "SELECT * FROM sequence WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sequenceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        // The map gets one key per distinct id the query returned, so with no match it stays empty
        // and the photo fetch returns at once.
        val _collectionPhotos: ArrayMap<String, MutableList<PhotoEntity>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          if (!_collectionPhotos.containsKey(_key)) {
            _collectionPhotos.put(_key, ArrayList())
          }
        }
        // SQLite keeps bound arguments across reset, so the second step() sees the same rows for
        // the same sequenceId.
        _stmt.reset()
        __fetchRelationshipphotoAscom_pelvitia_panoramax_baba_lib_ssot_impl_db_entity_PhotoEntity(_connection,
            _collectionPhotos)
        // Only the first matching row is read; further rows, if any, are ignored.
        val _result: SequenceWithPhotoEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          val _tmpSequence: SequenceEntity
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          val _tmpPhotosCollection: MutableList<PhotoEntity>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpPhotosCollection = _collectionPhotos.getValue(_key_1)
          _result = SequenceWithPhotoEntity(_tmpSequence,_tmpPhotosCollection)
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
   * A plain lookup by id with no photo relation; returns null when step() finds no row.
   */
  public override suspend fun getSequence(sequenceId: String): SequenceEntity? {
    val _sql: String = "SELECT * FROM sequence WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sequenceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        // Null is returned only when no row matches; a row whose create_date is NULL throws
        // instead.
        val _result: SequenceEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _result = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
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
   * Emits one summary per sequence, with photo counts and data for the first and last photo, and
   * computes it again whenever photo or sequence changes.
   */
  public override fun observeSequencesWithPhotoInfo(): Flow<List<SequenceWithPhotoInfoEntity>> {
    // The LEFT JOIN keeps sequences that have no photos. COUNT(photo.id) ignores the NULL-extended
    // row, so such a sequence reports totalPhotos 0. Its totalPhotosPublished is also 0, because
    // comparing NULL to 'PUBLISHED' is not true and the CASE falls to ELSE, and so is its
    // totalPhotosMissingLocation, since that CASE counts only rows with a photo id. The three
    // subqueries return NULL when a sequence has no photos. With a single photo, the first and last
    // thumbnails are the same uri. Rows come back ordered by sequence.create_date, oldest first.
    val _sql: String =
        "\n        \n        SELECT \n          sequence.*,\n           COUNT(photo.id) AS totalPhotos,\n           \n        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished\n    ,\n           \n        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation\n    ,\n           \n       (\n               SELECT create_date\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoTakenAt \n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoThumbUri\n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date DESC\n               LIMIT 1\n           ) AS lastPhotoThumbUri\n    \n\n        FROM sequence\n        LEFT JOIN photo ON sequence.id = photo.sequence_id\n    \n        GROUP BY sequence.id\n        ORDER BY sequence.create_date\n    "
    // Each emission runs the aggregate query in a transaction, so the counts and the three
    // subqueries reflect one state of both tables.
    return createFlow(__db, true, arrayOf("photo", "sequence")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Lookup by name finds the sequence's own columns, because the select list holds only
        // sequence.* and the six aliases, not the photo table's id or create_date.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "totalPhotos")
        val _columnIndexOfTotalPhotosPublished: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosPublished")
        val _columnIndexOfTotalPhotosMissingLocation: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosMissingLocation")
        val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt, "firstPhotoTakenAt")
        val _columnIndexOfFirstPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "firstPhotoThumbUri")
        val _columnIndexOfLastPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "lastPhotoThumbUri")
        val _result: MutableList<SequenceWithPhotoInfoEntity> =
            ArrayList<SequenceWithPhotoInfoEntity>()
        while (_stmt.step()) {
          val _item: SequenceWithPhotoInfoEntity
          val _tmpSequence: SequenceEntity
          val _tmpTotalPhotos: Int
          // COUNT and SUM come back as SQLite integers, and toInt narrows them; the value is exact
          // only while a count fits in an Int.
          _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
          val _tmpTotalPhotosPublished: Int
          _tmpTotalPhotosPublished = _stmt.getLong(_columnIndexOfTotalPhotosPublished).toInt()
          val _tmpTotalPhotosMissingLocation: Int
          _tmpTotalPhotosMissingLocation = _stmt.getLong(_columnIndexOfTotalPhotosMissingLocation).toInt()
          val _tmpFirstPhotoTakenAt: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
          }
          // firstPhotoTakenAt is NULL when the sequence has no photos and stays null here, unlike
          // the sequence's own create_date below, which throws on null.
          _tmpFirstPhotoTakenAt = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          // Both thumbnail uris are NULL together for a sequence with no photos, and are kept as
          // null.
          val _tmpFirstPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoThumbUri)) {
            _tmpFirstPhotoThumbUri = null
          } else {
            _tmpFirstPhotoThumbUri = _stmt.getText(_columnIndexOfFirstPhotoThumbUri)
          }
          val _tmpLastPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfLastPhotoThumbUri)) {
            _tmpLastPhotoThumbUri = null
          } else {
            _tmpLastPhotoThumbUri = _stmt.getText(_columnIndexOfLastPhotoThumbUri)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_2: Instant? = if (_tmp_1 == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp_1)
          }
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_2
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          // The embedded SequenceEntity is built from the sequence.* columns and then wrapped
          // together with the aggregate values.
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _item =
              SequenceWithPhotoInfoEntity(_tmpSequence,_tmpTotalPhotos,_tmpTotalPhotosPublished,_tmpTotalPhotosMissingLocation,_tmpFirstPhotoTakenAt,_tmpFirstPhotoThumbUri,_tmpLastPhotoThumbUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the summary for one sequence id, or null when no sequence has that id. It runs again on
   * any change to photo or sequence, including changes to rows of other sequences.
   */
  public override fun observeSequenceWithPhotoInfo(sequenceId: String):
      Flow<SequenceWithPhotoInfoEntity?> {
    // The aggregate query of observeSequencesWithPhotoInfo with WHERE sequence.id = ? and no ORDER
    // BY. Because it groups by sequence.id, an unknown id yields no row at all rather than a row
    // of zeros.
    val _sql: String =
        "\n        \n        SELECT \n          sequence.*,\n           COUNT(photo.id) AS totalPhotos,\n           \n        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished\n    ,\n           \n        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation\n    ,\n           \n       (\n               SELECT create_date\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoTakenAt \n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoThumbUri\n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date DESC\n               LIMIT 1\n           ) AS lastPhotoThumbUri\n    \n\n        FROM sequence\n        LEFT JOIN photo ON sequence.id = photo.sequence_id\n    \n        WHERE sequence.id = ?\n        GROUP BY sequence.id\n    "
    return createFlow(__db, true, arrayOf("photo", "sequence")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sequenceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "totalPhotos")
        val _columnIndexOfTotalPhotosPublished: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosPublished")
        val _columnIndexOfTotalPhotosMissingLocation: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosMissingLocation")
        val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt, "firstPhotoTakenAt")
        val _columnIndexOfFirstPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "firstPhotoThumbUri")
        val _columnIndexOfLastPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "lastPhotoThumbUri")
        // At most one row can come back, since WHERE and GROUP BY both fix sequence.id.
        val _result: SequenceWithPhotoInfoEntity?
        if (_stmt.step()) {
          val _tmpSequence: SequenceEntity
          val _tmpTotalPhotos: Int
          _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
          val _tmpTotalPhotosPublished: Int
          _tmpTotalPhotosPublished = _stmt.getLong(_columnIndexOfTotalPhotosPublished).toInt()
          val _tmpTotalPhotosMissingLocation: Int
          _tmpTotalPhotosMissingLocation = _stmt.getLong(_columnIndexOfTotalPhotosMissingLocation).toInt()
          val _tmpFirstPhotoTakenAt: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
          }
          _tmpFirstPhotoTakenAt = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          val _tmpFirstPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoThumbUri)) {
            _tmpFirstPhotoThumbUri = null
          } else {
            _tmpFirstPhotoThumbUri = _stmt.getText(_columnIndexOfFirstPhotoThumbUri)
          }
          val _tmpLastPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfLastPhotoThumbUri)) {
            _tmpLastPhotoThumbUri = null
          } else {
            _tmpLastPhotoThumbUri = _stmt.getText(_columnIndexOfLastPhotoThumbUri)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_2: Instant? = if (_tmp_1 == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp_1)
          }
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_2
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _result =
              SequenceWithPhotoInfoEntity(_tmpSequence,_tmpTotalPhotos,_tmpTotalPhotosPublished,_tmpTotalPhotosMissingLocation,_tmpFirstPhotoTakenAt,_tmpFirstPhotoThumbUri,_tmpLastPhotoThumbUri)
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
   * Emits the summary of the sequence with the greatest create_date, or null when the sequence
   * table is empty.
   */
  public override fun observeLastSequenceWithPhotoInfo(): Flow<SequenceWithPhotoInfoEntity?> {
    // ORDER BY sequence.create_date DESC LIMIT 1 picks the newest row by the stored create_date
    // value as SQLite compares it. When two sequences share that value, the query does not fix
    // which one is returned.
    val _sql: String =
        "\n        \n        SELECT \n          sequence.*,\n           COUNT(photo.id) AS totalPhotos,\n           \n        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished\n    ,\n           \n        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation\n    ,\n           \n       (\n               SELECT create_date\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoTakenAt \n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoThumbUri\n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date DESC\n               LIMIT 1\n           ) AS lastPhotoThumbUri\n    \n\n        FROM sequence\n        LEFT JOIN photo ON sequence.id = photo.sequence_id\n    \n        GROUP BY sequence.id\n        ORDER BY sequence.create_date DESC LIMIT 1\n    "
    return createFlow(__db, true, arrayOf("photo", "sequence")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "totalPhotos")
        val _columnIndexOfTotalPhotosPublished: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosPublished")
        val _columnIndexOfTotalPhotosMissingLocation: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosMissingLocation")
        val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt, "firstPhotoTakenAt")
        val _columnIndexOfFirstPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "firstPhotoThumbUri")
        val _columnIndexOfLastPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "lastPhotoThumbUri")
        val _result: SequenceWithPhotoInfoEntity?
        if (_stmt.step()) {
          val _tmpSequence: SequenceEntity
          val _tmpTotalPhotos: Int
          _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
          val _tmpTotalPhotosPublished: Int
          _tmpTotalPhotosPublished = _stmt.getLong(_columnIndexOfTotalPhotosPublished).toInt()
          val _tmpTotalPhotosMissingLocation: Int
          _tmpTotalPhotosMissingLocation = _stmt.getLong(_columnIndexOfTotalPhotosMissingLocation).toInt()
          val _tmpFirstPhotoTakenAt: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
          }
          _tmpFirstPhotoTakenAt = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          val _tmpFirstPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoThumbUri)) {
            _tmpFirstPhotoThumbUri = null
          } else {
            _tmpFirstPhotoThumbUri = _stmt.getText(_columnIndexOfFirstPhotoThumbUri)
          }
          val _tmpLastPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfLastPhotoThumbUri)) {
            _tmpLastPhotoThumbUri = null
          } else {
            _tmpLastPhotoThumbUri = _stmt.getText(_columnIndexOfLastPhotoThumbUri)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_2: Instant? = if (_tmp_1 == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp_1)
          }
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_2
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _result =
              SequenceWithPhotoInfoEntity(_tmpSequence,_tmpTotalPhotos,_tmpTotalPhotosPublished,_tmpTotalPhotosMissingLocation,_tmpFirstPhotoTakenAt,_tmpFirstPhotoThumbUri,_tmpLastPhotoThumbUri)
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
   * A one-shot form of observeLastSequenceWithPhotoInfo with the identical query, run read-only
   * inside a transaction.
   */
  public override suspend fun getLastSequenceWithPhotoInfo(): SequenceWithPhotoInfoEntity? {
    val _sql: String =
        "\n        \n        SELECT \n          sequence.*,\n           COUNT(photo.id) AS totalPhotos,\n           \n        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished\n    ,\n           \n        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation\n    ,\n           \n       (\n               SELECT create_date\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoTakenAt \n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoThumbUri\n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date DESC\n               LIMIT 1\n           ) AS lastPhotoThumbUri\n    \n\n        FROM sequence\n        LEFT JOIN photo ON sequence.id = photo.sequence_id\n    \n        GROUP BY sequence.id\n        ORDER BY sequence.create_date DESC LIMIT 1\n    "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "totalPhotos")
        val _columnIndexOfTotalPhotosPublished: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosPublished")
        val _columnIndexOfTotalPhotosMissingLocation: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosMissingLocation")
        val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt, "firstPhotoTakenAt")
        val _columnIndexOfFirstPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "firstPhotoThumbUri")
        val _columnIndexOfLastPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "lastPhotoThumbUri")
        val _result: SequenceWithPhotoInfoEntity?
        if (_stmt.step()) {
          val _tmpSequence: SequenceEntity
          val _tmpTotalPhotos: Int
          _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
          val _tmpTotalPhotosPublished: Int
          _tmpTotalPhotosPublished = _stmt.getLong(_columnIndexOfTotalPhotosPublished).toInt()
          val _tmpTotalPhotosMissingLocation: Int
          _tmpTotalPhotosMissingLocation = _stmt.getLong(_columnIndexOfTotalPhotosMissingLocation).toInt()
          val _tmpFirstPhotoTakenAt: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
          }
          _tmpFirstPhotoTakenAt = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          val _tmpFirstPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoThumbUri)) {
            _tmpFirstPhotoThumbUri = null
          } else {
            _tmpFirstPhotoThumbUri = _stmt.getText(_columnIndexOfFirstPhotoThumbUri)
          }
          val _tmpLastPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfLastPhotoThumbUri)) {
            _tmpLastPhotoThumbUri = null
          } else {
            _tmpLastPhotoThumbUri = _stmt.getText(_columnIndexOfLastPhotoThumbUri)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_2: Instant? = if (_tmp_1 == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp_1)
          }
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_2
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _result =
              SequenceWithPhotoInfoEntity(_tmpSequence,_tmpTotalPhotos,_tmpTotalPhotosPublished,_tmpTotalPhotosMissingLocation,_tmpFirstPhotoTakenAt,_tmpFirstPhotoThumbUri,_tmpLastPhotoThumbUri)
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
   * Returns every sequence whose stored publish_status equals the name of publishStatus, or an
   * empty list when none match.
   */
  public override suspend fun getSequences(publishStatus: PublishStatus): List<SequenceEntity> {
    // In SQLite, == here compares the same way as =.
    val _sql: String = "SELECT * FROM sequence WHERE publish_status == ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is bound through the same helper used for writes, so the comparison matches the
        // text that insert and update stored.
        _stmt.bindText(_argIndex, __SequencePublishStatus_enumToString(publishStatus))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _result: MutableList<SequenceEntity> = ArrayList<SequenceEntity>()
        while (_stmt.step()) {
          val _item: SequenceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _item = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns sequences that already have an upload_set_id and whose status is WAITING_FOR_PROCESS;
   * an empty list when none qualify.
   */
  public override suspend fun getSequencesWithUploadSetIdNotNullAndWaitingForProcess(): List<SequenceEntity> {
    // The status is a literal in the SQL, not a bound enum, so it matches only because
    // __SequencePublishStatus_enumToString writes this same text for
    // PublishStatus.WAITING_FOR_PROCESS. Changing that stored text would empty this result without
    // any error.
    val _sql: String =
        "SELECT * FROM sequence WHERE upload_set_id IS NOT NULL  AND publish_status == 'WAITING_FOR_PROCESS'"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _result: MutableList<SequenceEntity> = ArrayList<SequenceEntity>()
        while (_stmt.step()) {
          val _item: SequenceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _item = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot list of the per-sequence summaries. The query has no ORDER BY, so unlike
   * observeSequencesWithPhotoInfo the order of the list is whatever SQLite produces.
   */
  public override suspend fun getSequencesWithPhotoInfo(): List<SequenceWithPhotoInfoEntity> {
    val _sql: String =
        "\n        \n        SELECT \n          sequence.*,\n           COUNT(photo.id) AS totalPhotos,\n           \n        SUM(CASE WHEN photo.publish_status = 'PUBLISHED' THEN 1 ELSE 0 END) AS totalPhotosPublished\n    ,\n           \n        SUM(CASE WHEN photo.id IS NOT NULL AND (photo.latitude IS NULL OR photo.longitude IS NULL) THEN 1 ELSE 0 END) AS totalPhotosMissingLocation\n    ,\n           \n       (\n               SELECT create_date\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoTakenAt \n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date ASC\n               LIMIT 1\n           ) AS firstPhotoThumbUri\n    ,\n           \n        (\n               SELECT uri\n               FROM photo\n               WHERE sequence_id = sequence.id\n               ORDER BY create_date DESC\n               LIMIT 1\n           ) AS lastPhotoThumbUri\n    \n\n        FROM sequence\n        LEFT JOIN photo ON sequence.id = photo.sequence_id\n    \n        GROUP BY sequence.id\n    "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUploadSetId: Int = getColumnIndexOrThrow(_stmt, "upload_set_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "create_date")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publish_status")
        val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "totalPhotos")
        val _columnIndexOfTotalPhotosPublished: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosPublished")
        val _columnIndexOfTotalPhotosMissingLocation: Int = getColumnIndexOrThrow(_stmt,
            "totalPhotosMissingLocation")
        val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt, "firstPhotoTakenAt")
        val _columnIndexOfFirstPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "firstPhotoThumbUri")
        val _columnIndexOfLastPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt,
            "lastPhotoThumbUri")
        val _result: MutableList<SequenceWithPhotoInfoEntity> =
            ArrayList<SequenceWithPhotoInfoEntity>()
        while (_stmt.step()) {
          val _item: SequenceWithPhotoInfoEntity
          val _tmpSequence: SequenceEntity
          val _tmpTotalPhotos: Int
          _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
          val _tmpTotalPhotosPublished: Int
          _tmpTotalPhotosPublished = _stmt.getLong(_columnIndexOfTotalPhotosPublished).toInt()
          val _tmpTotalPhotosMissingLocation: Int
          _tmpTotalPhotosMissingLocation = _stmt.getLong(_columnIndexOfTotalPhotosMissingLocation).toInt()
          val _tmpFirstPhotoTakenAt: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
          }
          _tmpFirstPhotoTakenAt = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          val _tmpFirstPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfFirstPhotoThumbUri)) {
            _tmpFirstPhotoThumbUri = null
          } else {
            _tmpFirstPhotoThumbUri = _stmt.getText(_columnIndexOfFirstPhotoThumbUri)
          }
          val _tmpLastPhotoThumbUri: String?
          if (_stmt.isNull(_columnIndexOfLastPhotoThumbUri)) {
            _tmpLastPhotoThumbUri = null
          } else {
            _tmpLastPhotoThumbUri = _stmt.getText(_columnIndexOfLastPhotoThumbUri)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUploadSetId: String?
          if (_stmt.isNull(_columnIndexOfUploadSetId)) {
            _tmpUploadSetId = null
          } else {
            _tmpUploadSetId = _stmt.getText(_columnIndexOfUploadSetId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreateDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_2: Instant? = if (_tmp_1 == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp_1)
          }
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_2
          }
          val _tmpPublishStatus: SequenceEntity.PublishStatus
          _tmpPublishStatus = __SequencePublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _tmpSequence = SequenceEntity(_tmpId,_tmpUploadSetId,_tmpName,_tmpCreateDate,_tmpPublishStatus)
          _item =
              SequenceWithPhotoInfoEntity(_tmpSequence,_tmpTotalPhotos,_tmpTotalPhotosPublished,_tmpTotalPhotosMissingLocation,_tmpFirstPhotoTakenAt,_tmpFirstPhotoThumbUri,_tmpLastPhotoThumbUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports whether any photo row carries this sequence_id, without loading any photos.
   */
  public override suspend fun sequenceHasPhotos(sequenceId: String): Boolean {
    val _sql: String =
        "\n    SELECT EXISTS(\n        SELECT 1 FROM photo \n        WHERE sequence_id = ? \n        LIMIT 1\n    )\n    "
    // The last argument is false, so this read runs outside a transaction; as a single statement
    // it still sees one state of the table.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sequenceId)
        val _result: Boolean
        // SELECT EXISTS yields exactly one row holding 0 or 1, so the else branch is only a
        // fallback, and any nonzero value counts as true.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow of whether a sequence with this id exists, emitted again when the sequence table
   * changes. Changes to photo do not trigger it, because only sequence is observed.
   */
  public override fun isSequenceExist(sequenceId: String): Flow<Boolean> {
    val _sql: String =
        "\n        SELECT EXISTS(\n            SELECT 1 FROM sequence \n            WHERE id = ? \n            LIMIT 1\n        )\n    "
    // false runs each evaluation outside a transaction, which this single statement does not need.
    return createFlow(__db, false, arrayOf("sequence")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sequenceId)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id in a writable transaction. A missing id deletes nothing and does
   * not throw, and the number of removed rows is not reported.
   */
  public override suspend fun deleteSequence(sequenceId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM sequence WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sequenceId)
      // One step() runs the DELETE, which yields no rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds to each list in _map the photos whose sequence_id equals that key; keys with no photos
   * keep their empty list. Callers must fill the map first with one list per sequence id, because
   * rows whose key is not in the map are skipped.
   */
  private fun __fetchRelationshipphotoAscom_pelvitia_panoramax_baba_lib_ssot_impl_db_entity_PhotoEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<PhotoEntity>>) {
    // There is nothing to fetch when no sequence ids were collected, for example when a lookup by
    // id found no row.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      // Each chunk re-enters this method with a smaller map that passes the size check. For
      // example, 2500 keys run as chunks of 999, 999 and 502.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipphotoAscom_pelvitia_panoramax_baba_lib_ssot_impl_db_entity_PhotoEntity(_connection,
            _tmpMap)
      }
      return
    }
    // The SELECT lists the photo columns explicitly, which fixes the positions 0 to 7 used below.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`sequence_id`,`uri`,`latitude`,`longitude`,`direction`,`create_date`,`publish_status` FROM `photo` WHERE `sequence_id` IN (")
    val _inputSize: Int = _map.size
    // Adds one ? per key, so with 3 keys the SQL ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds keys in the map's iteration order to positions 1 through size; the count matches the
    // placeholders because both come from _map.size.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is looked up by name even though the SELECT puts it at position 1. If the
      // lookup fails, the method returns with the lists untouched, and the finally block still
      // closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sequence_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfSequenceId: Int = 1
      val _columnIndexOfUri: Int = 2
      val _columnIndexOfLatitude: Int = 3
      val _columnIndexOfLongitude: Int = 4
      val _columnIndexOfDirection: Int = 5
      val _columnIndexOfCreateDate: Int = 6
      val _columnIndexOfPublishStatus: Int = 7
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_itemKeyIndex)
        // Each row goes to its sequence's list through the key column; the null check skips any
        // row whose key is not in the map.
        val _tmpRelation: MutableList<PhotoEntity>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: PhotoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSequenceId: String
          _tmpSequenceId = _stmt.getText(_columnIndexOfSequenceId)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          // Latitude and longitude stay null when their columns are NULL, the same condition the
          // summary queries count as missing location.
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
          val _tmpCreateDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateDate)
          }
          val _tmp_1: Instant? = if (_tmp == null) {
            null
          } else {
            __instantConverter.stringToInstant(_tmp)
          }
          // As in the sequence reads, a photo with a NULL create_date fails this fetch and with it
          // the enclosing query.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreateDate = _tmp_1
          }
          val _tmpPublishStatus: PhotoEntity.PublishStatus
          // Photo status text maps onto PhotoEntity.PublishStatus through its own helper; text the
          // helper does not know throws and aborts the enclosing read.
          _tmpPublishStatus = __PhotoPublishStatus_stringToEnum(_stmt.getText(_columnIndexOfPublishStatus))
          _item_1 =
              PhotoEntity(_tmpId,_tmpSequenceId,_tmpUri,_tmpLatitude,_tmpLongitude,_tmpDirection,_tmpCreateDate,_tmpPublishStatus)
          // Photos are appended in the order rows come from the IN query, which has no ORDER BY,
          // so this code does not set their order within a list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * An exhaustive when over the seven constants, so adding a constant to PublishStatus without a
   * branch here fails to compile. Each constant is written as its own name.
   */
  private fun __SequencePublishStatus_enumToString(_value: PublishStatus): String = when (_value) {
    PublishStatus.NOT_SUBMITTED -> "NOT_SUBMITTED"
    PublishStatus.WAITING -> "WAITING"
    PublishStatus.SENDING -> "SENDING"
    PublishStatus.PUBLISHED -> "PUBLISHED"
    PublishStatus.FAILURE -> "FAILURE"
    PublishStatus.WAITING_FOR_PROCESS -> "WAITING_FOR_PROCESS"
    PublishStatus.HIDDEN -> "HIDDEN"
  }

  /**
   * The inverse of the helper above. Matching is exact and case-sensitive, and unknown text throws
   * IllegalArgumentException instead of returning a default, which fails the whole read that hit
   * it.
   */
  private fun __SequencePublishStatus_stringToEnum(_value: String): PublishStatus = when (_value) {
    "NOT_SUBMITTED" -> PublishStatus.NOT_SUBMITTED
    "WAITING" -> PublishStatus.WAITING
    "SENDING" -> PublishStatus.SENDING
    "PUBLISHED" -> PublishStatus.PUBLISHED
    "FAILURE" -> PublishStatus.FAILURE
    "WAITING_FOR_PROCESS" -> PublishStatus.WAITING_FOR_PROCESS
    "HIDDEN" -> PublishStatus.HIDDEN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * This class only reads photo statuses, never writes them. The helper recognises NOT_SUBMITTED,
   * FAILURE and PUBLISHED and throws on any other text; the summary queries compare
   * photo.publish_status with the same PUBLISHED text.
   */
  private fun __PhotoPublishStatus_stringToEnum(_value: String): PhotoEntity.PublishStatus = when (_value) {
    "NOT_SUBMITTED" -> PhotoEntity.PublishStatus.NOT_SUBMITTED
    "FAILURE" -> PhotoEntity.PublishStatus.FAILURE
    "PUBLISHED" -> PhotoEntity.PublishStatus.PUBLISHED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports no converters that must be supplied from outside; InstantConverter is built directly
   * in the __instantConverter field.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
