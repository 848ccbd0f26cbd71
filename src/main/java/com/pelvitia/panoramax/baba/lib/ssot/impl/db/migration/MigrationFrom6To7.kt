/*
 * Spec for the auto-migration from version 6 to 7. Both post-migrate callbacks only delegate to
 * the default behaviour and add no SQL.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom6To7 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        super.onPostMigrate(db)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        super.onPostMigrate(connection)
    }
}
