/*
 * Upgrades a Room database from schema version 3 to 4 by rebuilding the sequence and photo tables
 * and recreating the photo-location table. Each rebuild moves the live table aside under a new
 * name, creates the new definition under the original name, copies the rows across by an explicit
 * column list, and drops the moved copy, because SQLite cannot change column constraints or
 * defaults in place. The steps share only the connection and must run in the order migrate calls
 * them, since each statement depends on the tables left by the one before.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room runs this object when it opens a version-3 database and the app expects version 4.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {

    override fun migrate(connection: SQLiteConnection) {
        updateSequenceTable(connection)
        updatePhotoTable(connection)
        updatePhotoLocationEntity(connection)
    }


    private fun renameSequenceTableToOld(connection: SQLiteConnection) {
        connection.execSQL(
            """
                    ALTER TABLE `sequence` RENAME TO `sequence_old`
                """.trimIndent()
        )
    }

    // create_date is NOT NULL with a fixed default, so rows copied from the old table, which
    // supply no create_date, get that default instead of failing the constraint.
    private fun createNewSequenceTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                CREATE TABLE `sequence`
                 (`id` TEXT PRIMARY KEY NOT NULL, 
                 `collection_id` TEXT, 
                 `name` TEXT NOT NULL, 
                 `create_date` TEXT NOT NULL DEFAULT '2025-01-01T00:00:00+00:00', 
                 `publish_status` TEXT NOT NULL
                 )
                """.trimIndent()
        )
    }

    // Copies four columns by name and leaves out create_date, so it takes the column default and
    // every migrated sequence ends up with the same placeholder timestamp.
    private fun copyOldSequenceDataToSequenceTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                INSERT INTO `sequence` 
                (`id`,
                 `collection_id`,
                 `name`,
                 `publish_status`
                ) SELECT `id`,`collection_id`,`name`,`publish_status` FROM `sequence_old`
                """.trimIndent()
        )
    }

    private fun dropOldSequenceTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                        DROP TABLE sequence_old
                    """.trimIndent()
        )
    }

    // The rename must come before the create so that the name is free, and the copy must come
    // before the drop or the rows are lost.
    private fun updateSequenceTable(connection: SQLiteConnection) {
        renameSequenceTableToOld(connection)
        createNewSequenceTable(connection)
        copyOldSequenceDataToSequenceTable(connection)
        dropOldSequenceTable(connection)
    }

    private fun renamePhotoTableToOld(connection: SQLiteConnection) {
        connection.execSQL(
            """
                    ALTER TABLE `photo` RENAME TO `photo_old`
                    """.trimIndent()
        )
    }


    // SQLite keeps an index on a renamed table under its old name, so index_photo_sequence_id
    // still exists on photo_old and must be dropped before the name is reused.
    private fun dropPhotoIndexTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                       DROP INDEX `index_photo_sequence_id`
                        """.trimIndent()
        )
    }

    // The defaults on direction and publish_status apply only to later inserts that omit those
    // columns, because the copy step supplies both values from photo_old.
    private fun createNewPhotoTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                CREATE TABLE `photo`
                 (`id` TEXT PRIMARY KEY NOT NULL, 
                 `sequence_id` TEXT NOT NULL, 
                 `relative_path` TEXT NOT NULL, 
                 `latitude` REAL, 
                 `longitude` REAL, 
                 `direction` REAL NOT NULL DEFAULT 0, 
                 `create_date` TEXT NOT NULL, 
                 `publish_status` TEXT NOT NULL DEFAULT 'NOT_SUBMITTED',
                 FOREIGN KEY(`sequence_id`) REFERENCES `sequence`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                 )
                        """.trimIndent()
        )
    }

    private fun createNewPhotoIndexTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                       CREATE INDEX `index_photo_sequence_id` ON `photo` (`sequence_id`)
                        """.trimIndent()
        )
    }

    private fun copyOldPhotoDataToPhotoTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                INSERT INTO `photo`
                (`id`,
                 `sequence_id`,
                 `relative_path`,
                 `latitude`,
                 `longitude`,
                 `direction`,
                 `create_date`,
                 `publish_status`
                ) SELECT `id`,`sequence_id`,`relative_path`,`latitude`,`longitude`,`direction`,`create_date`,`publish_status` FROM `photo_old`
                        """.trimIndent()
        )
    }

    private fun dropOldPhotoTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                        DROP TABLE `photo_old`
                    """.trimIndent()
        )
    }


    private fun updatePhotoTable(connection: SQLiteConnection) {
        renamePhotoTableToOld(connection)
        dropPhotoIndexTable(connection)
        createNewPhotoTable(connection)
        createNewPhotoIndexTable(connection)
        copyOldPhotoDataToPhotoTable(connection)
        dropOldPhotoTable(connection)
    }

    // Any rows in this table are discarded rather than copied, so the table is recreated empty.
    private fun dropPhotoLocationTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                    DROP TABLE `UpdatePhotoLocationEntity`
                """.trimMargin()
        )
    }

    private fun createPhotoLocationTable(connection: SQLiteConnection) {
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `UpdatePhotoLocationEntity`
                (`id` TEXT NOT NULL,
                `latitude` REAL NOT NULL,
                 `longitude` REAL NOT NULL,
                  PRIMARY KEY(`id`)
                  )
                """.trimIndent()
        )
    }


    private fun updatePhotoLocationEntity(connection: SQLiteConnection) {
        dropPhotoLocationTable(connection)
        createPhotoLocationTable(connection)
    }


}
