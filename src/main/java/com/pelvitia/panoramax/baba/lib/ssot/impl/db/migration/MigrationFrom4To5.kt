/*
 * Replaces relative_path with uri by building a new table and swapping it in. The order is
 * required: the copy reads `photo` before that table is dropped, and the rename and index follow
 * the drop.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The photo's relative_path column becomes uri: the table is rebuilt under a temporary name, the
 * rows are copied with their path as uri, and it is swapped in with its index.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        // Apart from uri, the columns, defaults and cascading foreign key to `sequence` match the
        // table that is being replaced.
        connection.execSQL(
            """
                CREATE TABLE `_new_photo`
                 (`id` TEXT PRIMARY KEY NOT NULL,
                 `sequence_id` TEXT NOT NULL,
                 `uri` TEXT NOT NULL,
                 `latitude` REAL,
                 `longitude` REAL,
                 `direction` REAL NOT NULL DEFAULT 0,
                 `create_date` TEXT NOT NULL,
                 `publish_status` TEXT NOT NULL DEFAULT 'NOT_SUBMITTED',
                 FOREIGN KEY(`sequence_id`) REFERENCES `sequence`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                 )
            """.trimIndent()
        )
        // Both column lists are named, so the old table's column order does not matter. Values are
        // copied unchanged: a relative_path of "x/a.jpg" becomes the uri "x/a.jpg", with no scheme
        // added.
        connection.execSQL(
            """
                INSERT INTO `_new_photo`
                (`id`,`sequence_id`,`uri`,`latitude`,`longitude`,`direction`,`create_date`,`publish_status`)
                SELECT `id`,`sequence_id`,`relative_path`,`latitude`,`longitude`,`direction`,`create_date`,`publish_status`
                FROM `photo`
            """.trimIndent()
        )
        connection.execSQL("DROP TABLE `photo`")
        connection.execSQL("ALTER TABLE `_new_photo` RENAME TO `photo`")
        // Dropping `photo` also dropped its index, so the index is created again on the renamed
        // table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_sequence_id` ON `photo` (`sequence_id`)")
    }
}
