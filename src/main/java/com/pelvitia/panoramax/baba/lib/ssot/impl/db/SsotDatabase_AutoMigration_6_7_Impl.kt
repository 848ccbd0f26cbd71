/*
 * Upgrades schema 6 to 7 by dropping the UpdatePhotoLocationEntity table and then running the
 * MigrationFrom6To7 post-migrate hook on the same connection, so the hook sees that table already
 * gone.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration.MigrationFrom6To7

internal class SsotDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
  private val callback: AutoMigrationSpec = MigrationFrom6To7()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE `UpdatePhotoLocationEntity`")
    callback.onPostMigrate(connection)
  }
}
