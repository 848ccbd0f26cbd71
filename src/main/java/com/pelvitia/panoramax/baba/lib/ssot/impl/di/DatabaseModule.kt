/*
 * Registers one Room database in Koin and exposes its four DAOs as shared singletons. Each DAO
 * comes from the same database instance, which getRoomDatabase builds.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import androidx.room.RoomDatabase
import androidx.sqlite.driver.AndroidSQLiteDriver
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.SsotDatabase
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration.MIGRATION_3_4
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.migration.MIGRATION_4_5
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.bind
import org.koin.dsl.module

const val SSOT_DB_NAME = "ssot.db"

val databaseModule = module {
    injectSsotDatabaseBuilder()

    // The builder is resolved from Koin. A RoomDatabase.Builder<SsotDatabase> must therefore be
    // registered before this single is first requested.
    single { getRoomDatabase(get<RoomDatabase.Builder<SsotDatabase>>()) }
    single { get<SsotDatabase>().photoDao() } bind PhotoDao::class
    single { get<SsotDatabase>().sequenceDao() } bind SequenceDao::class
    single { get<SsotDatabase>().remoteSequenceDao() } bind RemoteSequenceDao::class
    single { get<SsotDatabase>().remoteKeyDao() } bind RemoteKeyDao::class
}

/**
 * A downgrade drops and recreates the database. Upgrades run the 3-to-4 and 4-to-5 migrations, and
 * queries run on the IO dispatcher.
 */
internal fun getRoomDatabase(builder: RoomDatabase.Builder<SsotDatabase>): SsotDatabase =
    builder.fallbackToDestructiveMigrationOnDowngrade(true)
        .setDriver(AndroidSQLiteDriver())
        .addMigrations(MIGRATION_3_4)
        .addMigrations(MIGRATION_4_5)
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
