/*
 * Registers in Koin a single RoomDatabase builder for SsotDatabase. It is created on first request
 * from the Android context that Koin was started with.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.SsotDatabase
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.SsotDatabase_Impl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The database file lives in the app's database folder under [SSOT_DB_NAME].
 */
internal fun Module.injectSsotDatabaseBuilder() =
    single<RoomDatabase.Builder<SsotDatabase>> {
        val context = androidContext()
        // Passing an absolute path as the name fixes where the file lives. The factory supplies
        // the generated implementation class.
        Room.databaseBuilder<SsotDatabase>(
            context = context,
            name = context.getDatabasePath(SSOT_DB_NAME).absolutePath,
            factory = { SsotDatabase_Impl() },
        )
    }
