/*
 * Stores and pages RemoteSequenceEntity rows in the remote_sequence table. Inserts go through one
 * INSERT OR REPLACE adapter that turns the Instant into text with InstantConverter and the status
 * enum into its constant name. Reads reverse both conversions row by row inside a
 * LimitOffsetPagingSource. clearAll empties the table with a single DELETE, and all database work
 * runs through performSuspending, with writes in a transaction and reads marked read-only.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.converter.InstantConverter
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

import kotlin.reflect.KClass
import kotlin.time.Instant

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "unused")
internal class RemoteSequenceDao_Impl(
  __db: RoomDatabase,
) : RemoteSequenceDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRemoteSequenceEntity: EntityInsertAdapter<RemoteSequenceEntity>

  /**
   * One converter instance is shared by the insert adapter and the paging reader, so writes and
   * reads use the same text form of an Instant.
   */
  private val __instantConverter: InstantConverter = InstantConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfRemoteSequenceEntity = object : EntityInsertAdapter<RemoteSequenceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `remote_sequence` (`id`,`name`,`first_photo_taken_at`,`photo_thumb_uri`,`total_photos`,`visio_status`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RemoteSequenceEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        // If the converter returns null, the column gets SQL NULL, but convertRows rejects any row
        // with NULL in this column.
        val _tmp: String? = __instantConverter.instantToString(entity.firstPhotoTakenAt)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindText(4, entity.photoThumbUri)
        // totalPhotos is widened to Long for binding, and convertRows narrows it back with toInt.
        statement.bindLong(5, entity.totalPhotos.toLong())
        statement.bindText(6, __GeoVisioStatus_enumToString(entity.visioStatus))
      }
    }
  }

  /**
   * The whole list is written inside one transaction, so an exception rolls back every row of the
   * call.
   */
  public override suspend fun insertAll(users: List<RemoteSequenceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRemoteSequenceEntity.insert(_connection, users)
  }

  public override fun pagingSource(): PagingSource<Int, RemoteSequenceEntity> {
    val _sql: String = "SELECT * FROM remote_sequence"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    val _db: RoomDatabase = __db
    // Listing remote_sequence as observed makes the paging source invalidate when that table
    // changes, for example after insertAll or clearAll, so the pager reloads.
    val _observedTableNames: Array<String> = arrayOf("remote_sequence")
    return object : LimitOffsetPagingSource<RemoteSequenceEntity>(_rawQuery, _db, *_observedTableNames) {
      // limitOffsetQuery is the base SELECT with this page's LIMIT and OFFSET applied. Its binding
      // function must run before stepping so that those parameters are set.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<RemoteSequenceEntity> {
        val _db: RoomDatabase = __db
        return performSuspending(_db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFirstPhotoTakenAt: Int = getColumnIndexOrThrow(_stmt,
                "first_photo_taken_at")
            val _columnIndexOfPhotoThumbUri: Int = getColumnIndexOrThrow(_stmt, "photo_thumb_uri")
            val _columnIndexOfTotalPhotos: Int = getColumnIndexOrThrow(_stmt, "total_photos")
            val _columnIndexOfVisioStatus: Int = getColumnIndexOrThrow(_stmt, "visio_status")
            val _result: MutableList<RemoteSequenceEntity> = mutableListOf()
            // Each step yields one row, in whatever order SQLite returns them, because the SELECT
            // has no ORDER BY.
            while (_stmt.step()) {
              val _item: RemoteSequenceEntity
              val _tmpId: String
              _tmpId = _stmt.getText(_columnIndexOfId)
              val _tmpName: String
              _tmpName = _stmt.getText(_columnIndexOfName)
              val _tmp: String?
              if (_stmt.isNull(_columnIndexOfFirstPhotoTakenAt)) {
                _tmp = null
              } else {
                _tmp = _stmt.getText(_columnIndexOfFirstPhotoTakenAt)
              }
              // A NULL column stays null; otherwise the text is parsed with Instant.parse, which
              // throws on malformed text.
              val _tmp_1: Instant?
              if (_tmp == null) {
                _tmp_1 = null
              } else {
                _tmp_1 = __instantConverter.stringToInstant(_tmp)
              }
              val _tmpFirstPhotoTakenAt: Instant
              // The entity needs a non-null Instant, so a NULL first_photo_taken_at aborts the
              // whole page load with the IllegalStateException from error().
              if (_tmp_1 == null) {
                error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
              } else {
                _tmpFirstPhotoTakenAt = _tmp_1
              }
              val _tmpPhotoThumbUri: String
              _tmpPhotoThumbUri = _stmt.getText(_columnIndexOfPhotoThumbUri)
              val _tmpTotalPhotos: Int
              // toInt keeps only the low 32 bits, so a stored count above Int.MAX_VALUE would come
              // back changed.
              _tmpTotalPhotos = _stmt.getLong(_columnIndexOfTotalPhotos).toInt()
              val _tmpVisioStatus: RemoteSequenceEntity.GeoVisioStatus
              _tmpVisioStatus = __GeoVisioStatus_stringToEnum(_stmt.getText(_columnIndexOfVisioStatus))
              _item = RemoteSequenceEntity(_tmpId,_tmpName,_tmpFirstPhotoTakenAt,_tmpPhotoThumbUri,_tmpTotalPhotos,_tmpVisioStatus)
              _result.add(_item)
            }
            return@performSuspending _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM remote_sequence"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each status is stored as its constant name, for example PREPARING as "PREPARING". Because the
   * when is exhaustive, any new enum constant must be mapped here.
   */
  private fun __GeoVisioStatus_enumToString(_value: RemoteSequenceEntity.GeoVisioStatus): String {
    val _result: String = when (_value) {
      RemoteSequenceEntity.GeoVisioStatus.READY -> "READY"
      RemoteSequenceEntity.GeoVisioStatus.BROKEN -> "BROKEN"
      RemoteSequenceEntity.GeoVisioStatus.PREPARING -> "PREPARING"
      RemoteSequenceEntity.GeoVisioStatus.WAITING_FOR_PROCESS -> "WAITING_FOR_PROCESS"
      RemoteSequenceEntity.GeoVisioStatus.HIDDEN -> "HIDDEN"
    }
    return _result
  }

  /**
   * Reverses the mapping above. Text that matches no name, including one in a different letter
   * case, throws IllegalArgumentException.
   */
  private fun __GeoVisioStatus_stringToEnum(_value: String): RemoteSequenceEntity.GeoVisioStatus = when (_value) {
    "READY" -> RemoteSequenceEntity.GeoVisioStatus.READY
    "BROKEN" -> RemoteSequenceEntity.GeoVisioStatus.BROKEN
    "PREPARING" -> RemoteSequenceEntity.GeoVisioStatus.PREPARING
    "WAITING_FOR_PROCESS" -> RemoteSequenceEntity.GeoVisioStatus.WAITING_FOR_PROCESS
    "HIDDEN" -> RemoteSequenceEntity.GeoVisioStatus.HIDDEN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list; the InstantConverter this class needs is constructed in its own
     * field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
