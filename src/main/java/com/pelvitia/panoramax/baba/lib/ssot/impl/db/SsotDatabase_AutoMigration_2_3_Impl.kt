package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SsotDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
  public override fun migrate(connection: SQLiteConnection) {
    // Version 3 adds the table that the 3 to 4 migration drops and creates again.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `UpdatePhotoLocationEntity` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))")
  }
}
