package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SsotDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
  public override fun migrate(connection: SQLiteConnection) {
    // Version 8 keeps the next page key of the remote sequences.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`query` TEXT NOT NULL, `next_key` TEXT, PRIMARY KEY(`query`))")
  }
}
