/*
 * Implements the Room database for four tables: it creates the version-9 schema, checks an
 * existing file's tables against their expected shape, lists the step migrations and hands out one
 * DAO instance per kind. Room drives the open delegate. It calls createAllTables on a new file,
 * and onPreMigrate plus the migration list on an older one. onValidateSchema compares the tables,
 * and onOpen runs on each open. The table names given to the invalidation tracker and to
 * clearAllTables are the same four that the delegate creates and drops.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao_Impl
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao_Impl
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao_Impl
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete database that wires DAO implementations, schema checks and migrations into the abstract
 * SsotDatabase.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ABSTRACT_SUPER_CALL_WARNING",
    "ABSTRACT_SUPER_CALL_WARNING_ON_FINAL")
internal class SsotDatabase_Impl() : SsotDatabase() {
  /**
   * Each DAO is built on first request and then reused. Kotlin's default lazy is synchronized, so
   * concurrent first calls still share one instance, and each DAO is given this database.
   */
  private val _photoDao: Lazy<PhotoDao> = lazy {
    PhotoDao_Impl(this)
  }

  private val _sequenceDao: Lazy<SequenceDao> = lazy {
    SequenceDao_Impl(this)
  }

  private val _remoteSequenceDao: Lazy<RemoteSequenceDao> = lazy {
    RemoteSequenceDao_Impl(this)
  }

  private val _remoteKeyDao: Lazy<RemoteKeyDao> = lazy {
    RemoteKeyDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses to create, migrate, check and open the file. Version 9 is the
   * version migrations must reach. The first hash string is also written into room_master_table by
   * createAllTables, so a later open can compare the stored value with this one.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9,
        "0e793b04ad48084f050f6ff54fd0d07b", "79ef99279508de9d4d11d04fb46becd6") {
      // Runs for a new file. sequence is created before photo because photo's foreign key points
      // at sequence(id). IF NOT EXISTS keeps a rerun from failing on tables already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sequence` (`id` TEXT NOT NULL, `upload_set_id` TEXT, `name` TEXT NOT NULL, `create_date` TEXT NOT NULL, `publish_status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` TEXT NOT NULL, `sequence_id` TEXT NOT NULL, `uri` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `direction` REAL NOT NULL DEFAULT 0, `create_date` TEXT NOT NULL, `publish_status` TEXT NOT NULL DEFAULT 'NOT_SUBMITTED', PRIMARY KEY(`id`), FOREIGN KEY(`sequence_id`) REFERENCES `sequence`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The index on the foreign-key column lets lookups of a sequence's photos, and the cascade
        // delete, find rows without scanning all of photo.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_sequence_id` ON `photo` (`sequence_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_sequence` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `first_photo_taken_at` TEXT NOT NULL, `photo_thumb_uri` TEXT NOT NULL, `total_photos` INTEGER NOT NULL, `visio_status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`query` TEXT NOT NULL, `next_key` TEXT, PRIMARY KEY(`query`))")
        // Keeps the schema hash in one fixed row, and INSERT OR REPLACE overwrites an earlier
        // value instead of adding a second row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e793b04ad48084f050f6ff54fd0d07b')")
      }

      // Drops the four entity tables but leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `sequence`")
        connection.execSQL("DROP TABLE IF EXISTS `photo`")
        connection.execSQL("DROP TABLE IF EXISTS `remote_sequence`")
        connection.execSQL("DROP TABLE IF EXISTS `remote_keys`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before migrating, and this schema declares no shadow tables, as
      // createInvalidationTracker shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected shape with what is read from the live file, in the order
      // sequence, photo, remote_sequence, remote_keys. It returns at the first mismatch with a
      // message holding both shapes. Column arguments are name, type, not-null flag, primary-key
      // position (1 for the single key column, 0 otherwise) and default text.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSequence: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSequence.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // upload_set_id is nullable with no default, the same as the column the 8→9 migration
        // leaves in sequence.
        _columnsSequence.put("upload_set_id", Column("upload_set_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSequence.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSequence.put("create_date", Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSequence.put("publish_status", Column("publish_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSequence: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSequence: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSequence: TableInfo = TableInfo("sequence", _columnsSequence, _foreignKeysSequence, _indicesSequence)
        val _existingSequence: TableInfo = read(connection, "sequence")
        // A mismatch fails the open with this text. A column added in createAllTables must also
        // appear here and in a migration, or existing files fail this check.
        if (!_infoSequence.equals(_existingSequence)) {
          return ValidationResult(false, """
              |sequence(com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity).
              | Expected:
              |""".trimMargin() + _infoSequence + """
              |
              | Found:
              |""".trimMargin() + _existingSequence)
        }
        val _columnsPhoto: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPhoto.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("sequence_id", Column("sequence_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("uri", Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("latitude", Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("longitude", Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Default strings must match the SQL text exactly. "0" pairs with DEFAULT 0 from
        // createAllTables and the 1→2 migration, and 'NOT_SUBMITTED' keeps its quotes because the
        // SQL default is a string literal.
        _columnsPhoto.put("direction", Column("direction", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("create_date", Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("publish_status", Column("publish_status", "TEXT", true, 0, "'NOT_SUBMITTED'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhoto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. So CASCADE here matches ON DELETE CASCADE in
        // the CREATE statement for photo.
        _foreignKeysPhoto.add(ForeignKey("sequence", "CASCADE", "NO ACTION", listOf("sequence_id"), listOf("id")))
        val _indicesPhoto: MutableSet<TableInfo.Index> = mutableSetOf()
        // This is a non-unique ascending index on sequence_id, and its name must equal
        // index_photo_sequence_id as created above.
        _indicesPhoto.add(Index("index_photo_sequence_id", false, listOf("sequence_id"), listOf("ASC")))
        val _infoPhoto: TableInfo = TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto)
        val _existingPhoto: TableInfo = read(connection, "photo")
        if (!_infoPhoto.equals(_existingPhoto)) {
          return ValidationResult(false, """
              |photo(com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.PhotoEntity).
              | Expected:
              |""".trimMargin() + _infoPhoto + """
              |
              | Found:
              |""".trimMargin() + _existingPhoto)
        }
        val _columnsRemoteSequence: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRemoteSequence.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteSequence.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteSequence.put("first_photo_taken_at", Column("first_photo_taken_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteSequence.put("photo_thumb_uri", Column("photo_thumb_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteSequence.put("total_photos", Column("total_photos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteSequence.put("visio_status", Column("visio_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteSequence: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteSequence: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteSequence: TableInfo = TableInfo("remote_sequence", _columnsRemoteSequence, _foreignKeysRemoteSequence, _indicesRemoteSequence)
        val _existingRemoteSequence: TableInfo = read(connection, "remote_sequence")
        if (!_infoRemoteSequence.equals(_existingRemoteSequence)) {
          return ValidationResult(false, """
              |remote_sequence(com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity).
              | Expected:
              |""".trimMargin() + _infoRemoteSequence + """
              |
              | Found:
              |""".trimMargin() + _existingRemoteSequence)
        }
        val _columnsRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // query is the primary key, so remote_keys holds at most one nullable next_key per query
        // string.
        _columnsRemoteKeys.put("query", Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteKeys.put("next_key", Column("next_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteKeys: TableInfo = TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys)
        val _existingRemoteKeys: TableInfo = read(connection, "remote_keys")
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return ValidationResult(false, """
              |remote_keys(com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteKeyEntity).
              | Expected:
              |""".trimMargin() + _infoRemoteKeys + """
              |
              | Found:
              |""".trimMargin() + _existingRemoteKeys)
        }
        // Reached only when all four tables match.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Watches the four entity tables. The empty maps mean there are no FTS shadow tables and no
   * views to map onto base tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sequence", "photo", "remote_sequence", "remote_keys")
  }

  public override fun clearAllTables() {
    // true marks that the schema has foreign keys, as photo has toward sequence. The table list
    // matches the one in dropAllTables.
    super.performClear(true, "sequence", "photo", "remote_sequence", "remote_keys")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so the base class
   * can check that the needed converters were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PhotoDao::class, PhotoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SequenceDao::class, SequenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RemoteSequenceDao::class, RemoteSequenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RemoteKeyDao::class, RemoteKeyDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      /**
       * The set is empty, so no spec instances have to be supplied to the builder. The 6→7 and 8→9
       * migrations construct their own spec objects instead.
       */
      fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Ignores the spec map and returns the steps in version order. Room chains steps by start
       * and end version, so a version-6 file runs 6→7, then 7→8, then 8→9 to reach 9.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(SsotDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(SsotDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(SsotDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(SsotDatabase_AutoMigration_6_7_Impl())
    _autoMigrations.add(SsotDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(SsotDatabase_AutoMigration_8_9_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the same lazily built instance for the life of this database object.
   */
  public override fun photoDao(): PhotoDao = _photoDao.value

  public override fun sequenceDao(): SequenceDao = _sequenceDao.value

  public override fun remoteSequenceDao(): RemoteSequenceDao = _remoteSequenceDao.value

  public override fun remoteKeyDao(): RemoteKeyDao = _remoteKeyDao.value
}
