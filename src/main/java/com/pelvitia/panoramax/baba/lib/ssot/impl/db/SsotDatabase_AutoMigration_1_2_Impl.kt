/*
 * Upgrades schema 1 to 2 by adding a non-null direction column to photo, and existing rows take
 * the default 0.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class SsotDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `photo` ADD COLUMN `direction` REAL NOT NULL DEFAULT 0")
  }
}
