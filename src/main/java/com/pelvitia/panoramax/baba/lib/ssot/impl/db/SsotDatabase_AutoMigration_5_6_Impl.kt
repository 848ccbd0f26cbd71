/*
 * Moves the schema from version 5 to 6 by creating the remote_sequence table. It then passes the
 * same connection to the post-migrate hook of MigrationFrom5To6.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration.MigrationFrom5To6

internal class SsotDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
  private val callback: AutoMigrationSpec = MigrationFrom5To6()

  public override fun migrate(connection: SQLiteConnection) {
    // Version 6 caches the user's remote sequences.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_sequence` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `first_photo_taken_at` TEXT NOT NULL, `photo_thumb_uri` TEXT NOT NULL, `total_photos` INTEGER NOT NULL, `visio_status` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // The hook runs after the CREATE, so it can rely on remote_sequence existing.
    callback.onPostMigrate(connection)
  }
}
