/*
 * Implements RemoteKeyDao on a RoomDatabase with hand-written SQL. A prebuilt insert adapter
 * handles insertOrReplace, while the lookup and the delete each prepare a statement, bind the
 * query string at index 1, step it and close it in a finally block. Every call runs through
 * performSuspending: the read is flagged read-only and the writes are flagged to run in a
 * transaction.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteKeyEntity

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "unused")
internal class RemoteKeyDao_Impl(
  __db: RoomDatabase,
) : RemoteKeyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRemoteKeyEntity: EntityInsertAdapter<RemoteKeyEntity>
  init {
    this.__db = __db
    // The adapter's SQL uses INSERT OR REPLACE, so a conflict on a unique column replaces the
    // existing row instead of failing the insert.
    this.__insertAdapterOfRemoteKeyEntity = object : EntityInsertAdapter<RemoteKeyEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `remote_keys` (`query`,`next_key`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RemoteKeyEntity) {
        statement.bindText(1, entity.query)
        val _tmpNextKey: String? = entity.nextKey
        // A null next key is stored as SQL NULL, and remoteKeyByQuery maps that NULL back to null.
        if (_tmpNextKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextKey)
        }
      }
    }
  }

  public override suspend fun insertOrReplace(remoteKey: RemoteKeyEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRemoteKeyEntity.insert(_connection, remoteKey)
  }

  public override suspend fun remoteKeyByQuery(query: String): RemoteKeyEntity? {
    val _sql: String = "SELECT * FROM remote_keys WHERE `query` = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        // Columns are looked up by name, so SELECT * works whatever the column order, and a
        // missing column throws.
        val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
        val _columnIndexOfNextKey: Int = getColumnIndexOrThrow(_stmt, "next_key")
        val _result: RemoteKeyEntity?
        if (_stmt.step()) {
          val _tmpQuery: String
          _tmpQuery = _stmt.getText(_columnIndexOfQuery)
          val _tmpNextKey: String?
          if (_stmt.isNull(_columnIndexOfNextKey)) {
            _tmpNextKey = null
          } else {
            _tmpNextKey = _stmt.getText(_columnIndexOfNextKey)
          }
          _result = RemoteKeyEntity(_tmpQuery,_tmpNextKey)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByQuery(query: String) {
    val _sql: String = "DELETE FROM remote_keys WHERE `query` = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        // Stepping once runs the delete; if no row matches, nothing is removed and no error is
        // raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
