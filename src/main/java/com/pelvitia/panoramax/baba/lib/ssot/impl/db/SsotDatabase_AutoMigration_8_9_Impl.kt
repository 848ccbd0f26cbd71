/*
 * Upgrades schema 8 to 9 by rebuilding sequence with a nullable upload_set_id column and then
 * running the MigrationFrom8To9 hook. The rebuild creates _new_sequence, copies the four older
 * columns, drops the old table and renames the copy. The order matters, because dropping first
 * would lose the rows. Copied rows get upload_set_id as NULL.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration.MigrationFrom8To9

internal class SsotDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
  private val callback: AutoMigrationSpec = MigrationFrom8To9()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `sequence` ADD COLUMN `upload_set_id` TEXT DEFAULT NULL")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_sequence` (`id` TEXT NOT NULL, `upload_set_id` TEXT, `name` TEXT NOT NULL, `create_date` TEXT NOT NULL, `publish_status` TEXT NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("INSERT INTO `_new_sequence` (`id`,`name`,`create_date`,`publish_status`) SELECT `id`,`name`,`create_date`,`publish_status` FROM `sequence`")
    connection.execSQL("DROP TABLE `sequence`")
    connection.execSQL("ALTER TABLE `_new_sequence` RENAME TO `sequence`")
    callback.onPostMigrate(connection)
  }
}
